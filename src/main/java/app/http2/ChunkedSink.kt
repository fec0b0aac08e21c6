package app.http2

import io.buffer.F_2
import io.buffer.I_2
import io.buffer.h
import io.buffer.i
import io.buffer.r_2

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
class ChunkedSink(@JvmField val connection: E2.b_2) : F_2 {
    @JvmField
    var closed = false

    @JvmField
    val timeout = r_2((connection.f as i).g())

    @Synchronized
    override fun close() {
        // closed is set before the terminator is written, so a second close writes nothing.
        if (closed) return
        closed = true

        // Terminate the chunked encoding.
        (connection.f as i).l("0\r\n\r\n")

        val timeoutDelegate = this.timeout.e
        this.timeout.e = I_2.d_3
        timeoutDelegate.a()
        timeoutDelegate.b()
        // State 3 is set only after the 0-sized chunk and blank line are written.
        connection.b = 3
    }

    @Synchronized
    override fun flush() {
        if (closed) return
        (connection.f as i).flush()
    }

    override fun g(): I_2 = timeout

    override fun m(source: h, byteCount: Long) {
        check(!closed) { "closed" }
        // A zero-length write is skipped, because a 0 size line would end the body early.
        if (byteCount == 0L) return

        val sink = connection.f as i
        // Size line, then data, then CRLF; for example, 7 bytes are framed as "7\r\n", the bytes,
        // then "\r\n".
        sink.G(byteCount)
        sink.l("\r\n")
        sink.m(source, byteCount)
        sink.l("\r\n")
    }
}
