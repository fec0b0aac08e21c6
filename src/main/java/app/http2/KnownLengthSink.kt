/*
 * Request body sink that passes bytes straight to the codec's sink with no framing. close takes
 * effect only once: it swaps the timeout to Timeout.NONE, clears the wrapped timeout and sets
 * codec state 3. After close, flush does nothing and write throws.
 */
package app.http2

import okio.Sink
import okio.Timeout
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingTimeout
import okhttp3.internal.checkOffsetAndCount

class KnownLengthSink(
    @JvmField val connection: okhttp3.internal.http1.Http1ExchangeCodec,
) : Sink {
    @JvmField
    var closed: Boolean = false

    @JvmField
    val timeout: ForwardingTimeout = ForwardingTimeout((connection.sink as BufferedSink).timeout())

    override fun close() {
        if (closed) return
        closed = true

        // Unlike ChunkedSink.close, nothing is written here; only the timeout and the codec state
        // change.
        val timeoutDelegate = timeout.delegate
        timeout.setDelegate(Timeout.NONE)
        timeoutDelegate.clearDeadline()
        timeoutDelegate.clearTimeout()
        connection.state = 3
    }

    override fun flush() {
        if (closed) return
        (connection.sink as BufferedSink).flush()
    }

    override fun timeout(): Timeout = timeout

    override fun write(source: Buffer, byteCount: Long) {
        check(!closed) { "closed" }
        // Bytes pass through with no framing, after checkOffsetAndCount is called with the source size and
        // byteCount.
        checkOffsetAndCount(source.size, 0L, byteCount)
        (connection.sink as BufferedSink).write(source, byteCount)
    }
}
