package app.http2

import app.async.k_2
import io.buffer.h
import java.net.ProtocolException
import java.util.concurrent.TimeUnit

class FixedLengthSource(
    @JvmField val connection2: E2.b_2,
    @JvmField var bytesRemaining: Long
) : AbstractSource(connection2) {
    init {
        // An empty body never reaches zero through a read, so the timeout is detached here.
        if (bytesRemaining == 0L) {
            detachTimeout()
        }
    }

    override fun D(sink: h, byteCount: Long): Long {
        require(byteCount >= 0L) { "byteCount < 0: $byteCount" }
        check(!closed) { "closed" }
        if (bytesRemaining == 0L) return -1

        // Asks for no more than what is left; for example, with 10 remaining and byteCount 8192,
        // it requests 10.
        val read = super.D(sink, minOf(bytesRemaining, byteCount))
        // End of stream before bytesRemaining reaches zero is a protocol error.
        if (read == -1L) {
            (connection2.d as k_2).k()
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
        // Closing with bytes left tries Z3.b_2.h first; only when that returns false are k()
        // called and the timeout detached.
        if (bytesRemaining != 0L && !Z3.b_2.h(
                this@FixedLengthSource,
                TimeUnit.MILLISECONDS
            )
        ) {
            (connection2.d as k_2).k()
            detachTimeout()
        }
        closed = true
    }
}
