/*
 * Subscription state carrying the active subscriptions; toString prints them as Active(...).
 */
package app.subscription

import eywa.model.OttSubscription

data class ActiveSubscriptions(val subscriptions: List<OttSubscription>) : SubscriptionState {

    override fun toString(): String = "Active(subscriptions=$subscriptions)"
}
