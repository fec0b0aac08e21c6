/*
 * Body source that delivers exactly bytesRemaining bytes and then reports end of stream. It
 * detaches the timeout as soon as the count reaches zero, and does so in the constructor for an
 * empty body.
 */
package app.http2

import okhttp3.internal.connection.RealConnection
import okhttp3.internal.discard
import okio.Buffer
import java.net.ProtocolException
import java.util.concurrent.TimeUnit

class FixedLengthSource(
    @JvmField val connection2: okhttp3.internal.http1.Http1ExchangeCodec,
    @JvmField var bytesRemaining: Long
) : AbstractSource(connection2) {
    init {
        if (bytesRemaining == 0L) {
            detachTimeout()
        }
    }

    override fun read(sink: Buffer, byteCount: Long): Long {
        require(byteCount >= 0L) { "byteCount < 0: $byteCount" }
        check(!closed) { "closed" }
        if (bytesRemaining == 0L) return -1

        // Reads are clamped to the bytes left. With 10 remaining and byteCount 8192, at most 10
        // bytes are requested, and reading all 10 drives the count to zero.
        val read = super.read(sink, minOf(bytesRemaining, byteCount))
        // A stream that ends before the declared length is a protocol error, and the connection
        // takes no new exchanges.
        if (read == -1L) {
            (connection2.connection as RealConnection).noNewExchanges()
            val e = ProtocolException("unexpected end of stream")
            detachTimeout()
            throw e
        }

        bytesRemaining -= read
        if (bytesRemaining == 0L) {
            detachTimeout()
        }
        return read
    }

    override fun close() {
        if (closed) return
        // Closing with bytes left tries discard() first; only when that returns false are noNewExchanges()
        // called and the timeout detached.
        if (bytesRemaining != 0L && !this@FixedLengthSource.discard(
                okhttp3.internal.http.ExchangeCodec.DISCARD_STREAM_TIMEOUT_MILLIS,
                TimeUnit.MILLISECONDS
            )
        ) {
            (connection2.connection as RealConnection).noNewExchanges()
            detachTimeout()
        }
        closed = true
    }
}
