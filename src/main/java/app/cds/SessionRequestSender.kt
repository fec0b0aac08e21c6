package app.cds

import kotlinx.coroutines.CoroutineScope
import uy.com.tordevel.cds.CdsRequestHandler
import uy.com.tordevel.cds.models.Session

class SessionRequestSender(val owner: CdsRepository, val operation: suspend () -> Any?) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val builder = CdsRequestHandler.Builder<Any?>()
            .setSystem(owner.appId)
            .setOperation(operation)
            .setTokenOperation(owner.tokenRefresher::refreshToken)
        // A new session is created on every invocation and attached together with the error logger
        // before the handler is built.
        val session = owner.createSession()
        return builder.addSessionInfo(session as Session).setLogOperation(ApiErrorLogger(owner)).build()
    }
}
