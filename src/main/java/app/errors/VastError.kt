package app.errors

import app.error.ErrorInfo
import app.error.ErrorSource

/** A failed VAST request: what went wrong and its kind; as an error source it gives the kind's VAST error code. */
data class VastError(val message: String, val type: VastErrorType) : ErrorSource {
    override fun getError(): ErrorInfo = object : ErrorInfo {
        override fun getErrorCode(): Int = type.code

        override fun getMessage(): String = this@VastError.message
    }
}
