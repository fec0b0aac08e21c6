package app.subscription

/**
 * Both fields nullable, as in ValidationErrorResult.
 */
data class OrderCreationFailed(val errorCode: String?, val errorMessage: String?) : OrderResult
