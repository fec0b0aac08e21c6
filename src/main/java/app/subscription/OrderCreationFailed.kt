package app.subscription

/**
 * Both fields nullable, unlike ValidationErrorResult where errorCode is required.
 */
data class OrderCreationFailed(val errorCode: String?, val errorMessage: String?) : OrderResult
