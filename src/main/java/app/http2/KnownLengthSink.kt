package app.http2

import io.buffer.F_2
import io.buffer.I_2
import io.buffer.h
import io.buffer.i
import io.buffer.r_2

class KnownLengthSink(
    @JvmField val connection: E2.b_2,
) : F_2 {
    @JvmField
    var closed: Boolean = false

    @JvmField
    val timeout: r_2 = r_2((connection.f as i).g())

    /**
     * Unlike ChunkedSink, close writes no terminator and is not synchronized; it only detaches the
     * timeout and sets state 3.
     */
    override fun close() {
        if (closed) return
        closed = true

        val timeoutDelegate = timeout.e
        timeout.e = I_2.d_3
        timeoutDelegate.a()
        timeoutDelegate.b()
        connection.b = 3
    }

    override fun flush() {
        if (closed) return
        (connection.f as i).flush()
    }

    override fun g(): I_2 = timeout

    override fun m(source: h, byteCount: Long) {
        check(!closed) { "closed" }
        // Bytes pass through with no framing, after Z3.b_2.c is called with the source size and
        // byteCount.
        Z3.b_2.c(source.i, 0L, byteCount)
        (connection.f as i).m(source, byteCount)
    }
}
