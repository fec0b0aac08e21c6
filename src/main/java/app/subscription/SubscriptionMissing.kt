package app.subscription

/**
 * No subscription is active and none waits for initialization; the subscription polls retry on it.
 */
data object SubscriptionMissing : SubscriptionState
