/*
 * Sign-in-required state for a failure, keeping the possibly null order state.
 */
package app.subscription

data class FailedState(val orderState: String?) : SignInRequiredState {

    override fun toString(): String = "Failed(orderState=$orderState)"
}
