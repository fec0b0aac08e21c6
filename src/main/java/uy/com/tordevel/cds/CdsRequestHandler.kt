/*
 * Runs a supplied suspend operation only after making sure a session exists for the configured
 * service id, and recovers from certain errors before retrying it. get and getData both go through
 * processRequestWithError, which holds a process-wide mutex. Under that lock it first ensures a
 * session: it creates one when none is stored, or switches a stored anonymous session to the
 * user's appSession. It then runs the request and hands any error to onRequestError.
 * onRequestError refreshes the token, restarts or recreates the session, and then runs the request
 * at most once more. Instances come from Builder, which requires the token, log, operation and
 * session info to be set.
 */
package uy.com.tordevel.cds

import android.text.TextUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import uy.com.tordevel.cds.api.ApiUsers
import uy.com.tordevel.cds.models.ApiError
import uy.com.tordevel.cds.models.Session
import uy.com.tordevel.cds.service.Data

/**
 * tokenOperation returns true when the token was refreshed and a retry is worthwhile; logOperation
 * receives the errors the handler gives up on.
 */
internal class CdsRequestHandler<T>(
    private val systemId: Int,
    private val appSession: Session,
    private val operation: (suspend () -> Data<T>),
    private val tokenOperation: (suspend () -> Boolean),
    private val logOperation: (suspend (error: ApiError) -> Unit)
) {
    companion object {
        /**
         * Lives in the companion, so it is shared by every instance whatever T is, and session
         * setup plus requests from different handlers run one at a time.
         */
        private val mutex = Mutex()
    }

    /**
     * Read once when the handler is constructed, so later configuration changes do not reach this
     * instance.
     */
    private val serviceId = CdsConfiguration.getServiceId()

    private val apiUser by lazy { ApiUsers }

    private suspend fun closeSession() = withContext(Dispatchers.IO) {
        apiUser.endSession(systemId, serviceId).response
    }

    /**
     * Enriches and posts the session; on failure the first attempt may recover and then call
     * itself with the flag false, so the recursion is at most one level deep.
     */
    private suspend fun createSession(
        session: Session,
        allowNullUserName: Boolean = true
    ): Data<Session> = withContext(Dispatchers.IO) {
        enrichSession(session)

        when (val data = apiUser.createSession(systemId, serviceId, session)) {
            is Data.Success<Session> -> data
            is Data.Error -> {
                // Only the first attempt tries recovery; the repeated call passes false, so its
                // failure is logged and returned.
                if (allowNullUserName) {
                    if (handleUserError(data.error, session)) {
                        return@withContext createSession(session, false)
                    }

                    if (handleJwtError(data.error)) {
                        return@withContext createSession(session, false)
                    }
                }
                logOperation(data.error)
                data
            }
        }
    }

    /**
     * Anonymous sessions skip the JWT qualifications.
     */
    private suspend fun enrichSession(session: Session) {
        if (!session.isAnonymous()) {
            session.jwtQualifications = ApiUsers.enrichSession()
        }
    }

    private suspend fun handleJwtError(error: ApiError) =
        if (error.isJwtInvalid()) tokenOperation() else false

    private suspend fun logError(error: ApiError) {
        logOperation(error)
    }

    /**
     * Example: on a JWT-invalid error where tokenOperation returns false, the error is logged and
     * returned unchanged. If it returns true, the request runs once more and its result, success
     * or error, is returned without further handling.
     */
    private suspend fun <T> onRequestError(
        error: ApiError,
        onRetry: (suspend () -> Data<T>)
    ): Data<T> = when {
        error.isJwtInvalid() -> {
            // Invalid Token Error > invoke token refreshing
            if (tokenOperation()) {
                // Invalid Token Error Retry > retry operation
                onRetry()
            } else {
                // Invalid Token Error Retry Failed > log error
                logError(error)
                Data.Error(error)
            }
        }

        // Restart ends the current session before creating a new one from appSession.
        error.isInvalidIP() -> {
            /* Invalid Ip Error > session restart ( termina y crea de nuevo ) */
            restartSession().let { retrySessionData ->
                when (retrySessionData) {
                    is Data.Error -> {
                        logError(retrySessionData.error)
                        Data.Error(retrySessionData.error)
                    }
                    else -> onRetry()
                }
            }
        }

        // Unlike the invalid-IP case, this path creates a new session without ending the old one.
        error.isAuthFailed() || error.sessionNotFound -> {
            // Invalid Session Error > session refreshing
            refreshSession().let { refreshSessionData ->
                when (refreshSessionData) {
                    is Data.Error -> {
                        // Invalid Session Error Retry Failed > log error
                        logError(refreshSessionData.error)
                        Data.Error(refreshSessionData.error)
                    }
                    else -> {
                        // Invalid Session Error Retry > retry operation
                        onRetry()
                    }
                }
            }
        }
        else -> {
            // Unmanaged Error > log
            logError(error)
            Data.Error(error)
        }
    }

    private suspend fun <T> processRequest(
        request: (suspend () -> Data<T>)
    ): T? = when (val response = processRequestWithError(request)) {
        is Data.Success -> response.data
        else -> null
    }

    private suspend fun <T> processRequestWithError(
        request: (suspend () -> Data<T>)
    ): Data<T> = mutex.withLock {
        val session = getSession(serviceId)
        // Case order: with no stored session, create one. If appSession is anonymous or the stored
        // session is already a user session, nothing is needed. Otherwise the stored session is
        // anonymous while appSession is a user session, so it switches.
        val sessionData = when {
            // Session Recovery
            session == null -> createSession(appSession)
            // Anonymous to User Session
            appSession.isAnonymous() || !session.isAnonymous() -> null
            else -> switchToUserSession(appSession)
        }
        // A session failure skips the first request run and goes straight to recovery, which may
        // still run the request once.
        val requestError = if (sessionData is Data.Error) sessionData.error else null

        if (requestError != null) {
            onRequestError(requestError, request)
        } else {
            when (val requestResponse = request()) {
                is Data.Success -> requestResponse
                is Data.Error -> {
                    onRequestError(requestResponse.error, request)
                }
            }
        }
    }


    private suspend fun refreshSession() = createSession(appSession)

    private suspend fun restartSession(): Data<Session> {
        closeSession()
        return createSession(appSession)
    }

    /**
     * Ends the current session first; if ending fails, it tries once more with the flag false and
     * then returns that error. On success it creates the user session.
     */
    private suspend fun switchToUserSession(session: Session, allowNullUsername: Boolean = true): Data<Session> =
        withContext(Dispatchers.IO) {
            when (val response = apiUser.endSession(systemId, serviceId)) {
                is Data.Error -> if (allowNullUsername) {
                    switchToUserSession(session, false)
                } else {
                    response
                }
                is Data.Success -> {
                    enrichSession(session)
                    createSession(session, true)
                }
            }
        }

    private suspend fun <T> withSession(
        next: ((ApiError?) -> T)
    ): T {
        val session = getSession(serviceId)
        val sessionData = when {
            // Session Recovery
            session == null -> createSession(appSession)
            // Anonymous to User Session
            appSession.isAnonymous() || !session.isAnonymous() -> null
            else -> switchToUserSession(appSession)
        }

        return next(if (sessionData is Data.Error) sessionData.error else null)
    }

    /**
     * Collapses every failure to null and discards the error; getData keeps it.
     */
    suspend fun get(): T? = processRequest(operation)

    private fun getSession(
        appId: Int
    ): Session? = ApiUsers.getSession(appId)

    private fun getSessionToken(
        appId: Int?
    ): String = ApiUsers.getToken(appId)

    /**
     * When the stored token is empty, it creates an anonymous session synchronously and takes that
     * token; if creation yields null, the stored value is returned unchanged.
     */
    private fun getSessionTokenOrDefault(): String {
        var token = getSessionToken(serviceId)
        // create token if required
        if (TextUtils.isEmpty(token)) {
            ApiUsers.createAnonSessionSynced(systemId, serviceId)?.let {
                token = it.getSessionToken()
            }
        }

        return token
    }

    suspend fun getData(): Data<T> = processRequestWithError(operation)

    // User exception handler
    private fun handleUserError(
        error: ApiError,
        session: Session
    ) = error.run {
        // Only a not-found error triggers registration, and createSession retries only when
        // registration succeeded.
        notFound && onUserNotFound(session)
    }

    /**
     * Registration is attempted only when automatic user creation is configured; null userName or
     * referenceId become empty strings, and referenceId is passed as the password argument.
     */
    private fun onUserNotFound(session: Session) =
        if (CdsConfiguration.createCdsUserAutomatically) {
            registerUser(session.userName ?: "", session.referenceId ?: "") is Data.Success
        } else {
            false
        }

    private fun registerUser(username: String, password: String) =
        apiUser.createUser(systemId, serviceId, username, password, getSessionTokenOrDefault())

    /**
     * systemId defaults to 0 and build does not check it; the four lateinit fields must all be set
     * before build.
     */
    class Builder<T> {
        private var systemId = 0
        private lateinit var logOperation: (suspend ((error: ApiError) -> Unit))
        private lateinit var operation: (suspend () -> Data<T>)
        private lateinit var sessionInfo: Session
        private lateinit var tokenOperation: (suspend () -> Boolean)

        fun setLogOperation(execute: suspend (error: ApiError) -> Unit) = apply {
            this.logOperation = execute
        }

        fun addSessionInfo(info: Session) = apply {
            this.sessionInfo = info
        }

        fun build(): CdsRequestHandler<T> {
            if (
                !::tokenOperation.isInitialized ||
                !::logOperation.isInitialized ||
                !::operation.isInitialized ||
                !::sessionInfo.isInitialized
            ) {
                // Thrown when any of the four callbacks or the session info was never set.
                throw Exception("CdsRequestHandler no fue inicializado correctamente")
            }

            return CdsRequestHandler(
                systemId,
                sessionInfo,
                operation,
                tokenOperation,
                logOperation
            )
        }

        fun setOperation(execute: suspend () -> Data<T>) = apply {
            operation = execute
        }

        fun setSystem(id: Int) = apply {
            systemId = id
        }

        fun setTokenOperation(execute: suspend () -> Boolean) = apply {
            this.tokenOperation = execute
        }
    }
}
