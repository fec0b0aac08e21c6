package com.bitmovin.player.core.dispatch

/**
 * A container for both internal and external subscriptions.
 *
 * @property internal the list of internal subscriptions
 * @property external the list of external subscriptions
 */
private data class SubscriptionHolder(
    val internal: List<Subscription>,
    val external: List<Subscription>,
)
