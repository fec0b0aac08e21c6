/*
 * Closed family of states that require sign-in, such as failure or validation error.
 */
package app.subscription

sealed interface SignInRequiredState
