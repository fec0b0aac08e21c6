/*
 * Closed family of subscription states, including the active and needs-initialization cases.
 */
package app.subscription

sealed interface SubscriptionState
