/*
 * Order result carrying the active subscriptions as a list of OttSubscription.
 */
package app.subscription

import eywa.model.OttSubscription

data class SubscriptionActive(val subscriptions: List<OttSubscription>) : OrderResult
