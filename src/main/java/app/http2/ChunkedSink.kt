package app.http2

import okio.Sink
import okio.Timeout
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingTimeout

/**
 * An HTTP body with alternating chunk sizes and chunk bodies. Chunks are terminated by a 0-sized
 * chunk followed by a blank line (that has no trailers).
 *
 * ```
 *    7\r\n
 *    Mozilla\r\n
 *    9\r\n
 *    Developer\r\n
 *    7\r\n
 *    Network\r\n
 *    0\r\n
 *    \r\n
 * ```
 */
class ChunkedSink(@JvmField val connection: okhttp3.internal.http1.Http1ExchangeCodec) : Sink {
    @JvmField
    var closed = false

    @JvmField
    val timeout = ForwardingTimeout((connection.sink as BufferedSink).timeout())

    @Synchronized
    override fun close() {
        // closed is set before the terminator is written, so a second close writes nothing.
        if (closed) return
        closed = true

        // Terminate the chunked encoding.
        (connection.sink as BufferedSink).writeUtf8("0\r\n\r\n")

        val timeoutDelegate = this.timeout.delegate
        this.timeout.setDelegate(Timeout.NONE)
        timeoutDelegate.clearDeadline()
        timeoutDelegate.clearTimeout()
        // State 3 is set only after the 0-sized chunk and blank line are written.
        connection.state = 3
    }

    @Synchronized
    override fun flush() {
        if (closed) return
        (connection.sink as BufferedSink).flush()
    }

    override fun timeout(): Timeout = timeout

    override fun write(source: Buffer, byteCount: Long) {
        check(!closed) { "closed" }
        // A zero-length write is skipped, because a 0 size line would end the body early.
        if (byteCount == 0L) return

        val sink = connection.sink as BufferedSink
        // Size line, then data, then CRLF; for example, 7 bytes are framed as "7\r\n", the bytes,
        // then "\r\n".
        sink.writeHexadecimalUnsignedLong(byteCount)
        sink.writeUtf8("\r\n")
        sink.write(source, byteCount)
        sink.writeUtf8("\r\n")
    }
}
