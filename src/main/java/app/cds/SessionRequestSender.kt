/*
 * Builds a CdsRequestHandler for one operation. It sets owner's app id as the system, owner's
 * session refresh as the token operation, a new session and an ApiErrorLogger, then returns the
 * built handler.
 */
package app.cds

import kotlinx.coroutines.CoroutineScope
import uy.com.tordevel.cds.CdsRequestHandler
import uy.com.tordevel.cds.models.Session
import uy.com.tordevel.cds.service.Data

class SessionRequestSender(val owner: CdsRepository, val operation: suspend () -> Data<*>) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val builder = CdsRequestHandler.Builder<Any?>()
            .setSystem(owner.appId)
            .setOperation(operation as suspend () -> Data<Any?>)
            .setTokenOperation(owner.remoteSource::refreshSession)
        // Each invocation creates a fresh session from owner rather than reusing one.
        val session = CdsRepository.createSession(owner)
        return builder.addSessionInfo(session as Session).setLogOperation(ApiErrorLogger(owner)).build()
    }
}
