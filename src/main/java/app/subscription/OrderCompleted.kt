package app.subscription

/**
 * The order was provisioned or completed; the subscription is polled next.
 */
data object OrderCompleted : SignInRequiredState
