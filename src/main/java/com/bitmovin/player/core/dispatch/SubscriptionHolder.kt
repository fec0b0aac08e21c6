package com.bitmovin.player.core.dispatch

/**
 * A container for both internal and external subscriptions.
 *
 * @property publishedSubscriptions the list of external subscriptions
 * @property privateSubscriptions the list of internal subscriptions
 */
internal data class SubscriptionHolder(
    val publishedSubscriptions: List<Subscription>,
    val privateSubscriptions: List<Subscription>,
)
