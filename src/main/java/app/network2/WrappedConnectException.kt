/*
 * ConnectException whose cause is originalCause, which may be null.
 */
package app.network2

import java.net.ConnectException

class WrappedConnectException(
    message: String,
    @JvmField val originalCause: Throwable?,
) : ConnectException(message) {
    override val cause: Throwable? get() = originalCause
}
