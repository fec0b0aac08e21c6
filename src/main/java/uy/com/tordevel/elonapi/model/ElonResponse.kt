/*
 * Wraps an API result code and message, along with an error flag that callers set separately and a
 * mapping from known codes to localised messages. Each code defined below picks a specific string.
 * Any other code is formatted into the general error text.
 */
package uy.com.tordevel.elonapi.model

import android.content.Context
import elonapi.R

data class ElonResponse(
    val code: Int,
    val message: String
) {
    private var hasError = false
    val isSuccess get() = !hasError
    /**
     * Code 0 and any code above 4000 count as user errors, so 4002 and 4012 do, while 200 and 4000
     * do not.
     */
    val isUserError get() = code == 0 || code > 4000
    fun setHasErrors(errors: Boolean) {
        hasError = errors
    }
    fun getErrorMsg(context: Context): String = when(code) {
        VERIFY_DATA -> context.getString(R.string.verify_data)
        INVALID_CODE -> context.getString(R.string.invalid_code)
        MAX_ASSOCIATED_USERS_FOR_MOBILE_SERVICE -> context.getString(R.string.service_assigned_to_another_user)
        MAX_ASSOCIATED_MOBILE_SERVICES_FOR_USER -> context.getString(R.string.max_associated_mobile_services_for_user)
        NONE_MOBILE_SERVICES_ASSOCIATED -> context.getString(R.string.empty_associated_services)
        INVALID_SERVICE -> context.getString(R.string.invalid_service)
        ERROR_MAX_ATTEMPTS_ALLOWED -> context.getString(R.string.error_max_attempts_allowed)
        ERROR_SERVICE_ASSIGNED_EXIST -> context.getString(R.string.error_service_assigned_exist)
        else -> context.getString(R.string.general_error_msg, code)
    }
    companion object {
        /**
         * A placeholder failure with code 0 and the error flag set, so isSuccess is false and
         * isUserError is true.
         */
        fun empty() = ElonResponse(0, "").apply { setHasErrors(true) }
    }
}

const val VERIFY_DATA = 0
const val INVALID_CODE = 4002
const val MAX_ASSOCIATED_USERS_FOR_MOBILE_SERVICE = 4003
const val MAX_ASSOCIATED_MOBILE_SERVICES_FOR_USER = 4004
const val NONE_MOBILE_SERVICES_ASSOCIATED = 4005
const val INVALID_SERVICE = 4007
const val ERROR_MAX_ATTEMPTS_ALLOWED = 4009
const val ERROR_SERVICE_ASSIGNED_EXIST = 4012
