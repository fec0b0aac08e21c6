/*
 * Subscription state holding the redirect URL and whether a final step follows.
 */
package app.subscription

data class NeedsInitialization(val redirectUrl: String, val hasFinalStep: Boolean) : SubscriptionState
