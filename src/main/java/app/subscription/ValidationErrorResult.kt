package app.subscription

/**
 * Like OrderCreationFailed, the error code may be absent (a client-side check or an unparsed answer).
 */
data class ValidationErrorResult(val errorCode: String?, val errorMessage: String?) : OrderResult {

    /**
     * Prints as "ValidationError", the same text as ValidationErrorState.
     */
    override fun toString(): String = "ValidationError(errorCode=$errorCode, errorMessage=$errorMessage)"
}
