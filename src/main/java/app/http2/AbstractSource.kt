package app.http2

import app.async.k_2
import io.buffer.G
import io.buffer.I_2
import io.buffer.h
import io.buffer.j
import io.buffer.r_2
import java.io.IOException

abstract class AbstractSource(
    @JvmField val connection: E2.b_2,
) : G {
    @JvmField
    var closed: Boolean = false

    @JvmField
    val timeout: r_2 = r_2((connection.e_3 as j).g())

    override fun D(sink: h, byteCount: Long): Long {
        try {
            return (connection.e_3 as j).D(sink, byteCount)
        } catch (e: IOException) {
            (connection.d as k_2).k()
            // Detaching on failure moves the codec to state 6 before the exception is rethrown.
            detachTimeout()
            throw e
        }
    }

    /** Detaches the timeout and moves the codec from state 5 to state 6. */
    fun detachTimeout() {
        val state = connection.b
        // Already in state 6, so repeat calls do nothing; any state other than 5 or 6 throws.
        if (state == 6) return
        if (state != 5) {
            throw IllegalStateException("state: ${connection.b}")
        }

        val timeoutDelegate = timeout.e
        // The new delegate is installed before a() and b() run on the old one.
        timeout.e = I_2.d_3
        timeoutDelegate.a()
        timeoutDelegate.b()
        connection.b = 6
    }

    override fun g(): I_2 = timeout
}
