package uy.com.tordevel.cds.models

/**
 * Api call errors mapper
 */
class ApiError(
    errorCode: Int = 0,
    codeInternal: String = "",
    errorMessage: String = "",
    var responseBody: String = "",
    var requestUrl: String = "",
    var requestBody: String = "",
    var customMessage: String = "",
    val server: String = "",
    val trace: String = ""
) : ApiResponse(errorCode, codeInternal, errorMessage) {

    /**
     * Delegates with an empty errorMessage. The other fields keep their defaults.
     */
    constructor(errorCode: Int = 0) : this(errorCode, "")

    constructor(errorCode: Int = 0, errorMessage: String) : this(
        errorCode, codeInternal = "",
        errorMessage = errorMessage
    )

    /**
     * Computed once at construction, so later assignments to code do not change it.
     */
    val isNetworkError: Boolean = code == NETWORK_ERROR

    fun getInfoOrDefault(message: String): String {
        return if (info.isNullOrEmpty()) {
            message
        } else {
            info
        }
    }

    // When the error is that login is needed before accessing this api.
    val loginRequired: Boolean
        get() {
            // A non-numeric codeInternal, such as "9601-AUTHREQ", parses to null and gives false.
            codeInternal.toIntOrNull()?.let {
                when (it) {
                    USER_SESSION_REQUIRED, REGISTERED_CONTENT -> return true
                }
            }
            return false
        }

    // When the requested resource was not found.
    val notFound: Boolean
        get() {
            codeInternal.toIntOrNull()?.let {
                // Needs both HTTP 404 and internal code 1001. Either one alone gives false.
                if (code == ERROR_NOT_FOUND && it == NOT_FOUND) return true
            }
            return false
        }
    // When the error is that the session is gone or has never been created.
    val sessionNotFound: Boolean
        get() {
            codeInternal.toIntOrNull()?.let {
                // Needs code 403 together with internal code 9407.
                if (code == 403 && it == SESSION_NOT_FOUND) return true
            }
            return false
        }

    // When the client IP is not allowed.
    fun isInvalidIP(): Boolean {
        codeInternal.toIntOrNull()?.let {
            when (it) {
                INVALID_IP -> return true
            }
        }
        return false
    }

    // When the session is missing or the token is invalid.
    fun isAuthFailed(): Boolean {
        return sessionNotFound || isJwtInvalid()
    }


    // When there are too many mobile devices using this account.
    val hasMultipleSessionsOrDevices: Boolean
        get() {
            codeInternal.toIntOrNull()?.let {
                when (it) {
                    MULTIPLE_SESSIONS_ERROR, SESSION_MAX_DEVICES_REACHED -> return true
                }
            }
            return false
        }

    // When the token is invalid or missing.
    fun isJwtInvalid(): Boolean {
        codeInternal.toIntOrNull()?.let {
            when (it) {
                JWT_INVALID, LUA_JWT_ERROR, JWT_MISSING -> return true
            }
        }
        return false
    }


    fun isAuthRestriction(): Boolean {
        // These compare the whole string, because restriction codes carry a suffix that
        // toIntOrNull would reject.
        return codeInternal == RESTRICTION_AUTHREQ
    }

    fun isAuthActivationError(): Boolean {
        return codeInternal == RESTRICTION_AUTHACTIVATION
    }

    fun isAuthOrdError(): Boolean {
        return codeInternal == RESTRICTION_AUTHORD
    }

    fun isOttExtAuthError(): Boolean {
        return codeInternal == RESTRICTION_OTTEXTAUTH
    }

    fun isPreauthError(): Boolean {
        return codeInternal == RESTRICTION_PREAUTH
    }
}
