/*
 * Sign-in-required state for a validation error; unlike ValidationErrorResult, the error code is
 * required.
 */
package app.subscription

data class ValidationErrorState(val errorCode: String, val errorMessage: String?) : SignInRequiredState {

    override fun toString(): String = "ValidationError(errorCode=$errorCode, errorMessage=$errorMessage)"
}
