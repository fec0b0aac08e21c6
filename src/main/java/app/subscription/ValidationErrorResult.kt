package app.subscription

/**
 * Unlike OrderCreationFailed, the error code here is always present.
 */
data class ValidationErrorResult(val errorCode: String, val errorMessage: String?) : OrderResult {

    /**
     * Prints as "ValidationError", the same text as ValidationErrorState.
     */
    override fun toString(): String = "ValidationError(errorCode=$errorCode, errorMessage=$errorMessage)"
}
