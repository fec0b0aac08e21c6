/*
 * Base for body sources that read straight from the codec's buffered source through a
 * ForwardingTimeout wrapping that source's timeout. Subclasses limit or end the stream and call
 * detachTimeout when the body is finished, has failed or is closed. detachTimeout requires codec
 * state 5 and leaves state 6.
 */
package app.http2

import okhttp3.internal.connection.RealConnection
import okio.Source
import okio.Timeout
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingTimeout
import java.io.IOException

abstract class AbstractSource(
    @JvmField val connection: okhttp3.internal.http1.Http1ExchangeCodec,
) : Source {
    @JvmField
    var closed: Boolean = false

    @JvmField
    val timeout: ForwardingTimeout = ForwardingTimeout((connection.source as BufferedSource).timeout())

    /**
     * Any IOException marks the connection for no new exchanges and detaches the timeout before it
     * is rethrown, so a failed read still ends in state 6.
     */
    override fun read(sink: Buffer, byteCount: Long): Long {
        try {
            return (connection.source as BufferedSource).read(sink, byteCount)
        } catch (e: IOException) {
            (connection.connection as RealConnection).noNewExchanges()
            detachTimeout()
            throw e
        }
    }

    /** Detaches the timeout and moves the codec from state 5 to state 6. */
    fun detachTimeout() {
        val state = connection.state
        // Once at state 6, later calls do nothing.
        if (state == 6) return
        if (state != 5) {
            throw IllegalStateException("state: ${connection.state}")
        }

        val timeoutDelegate = timeout.delegate
        timeout.setDelegate(Timeout.NONE)
        timeoutDelegate.clearDeadline()
        timeoutDelegate.clearTimeout()
        connection.state = 6
    }

    override fun timeout(): Timeout = timeout
}
