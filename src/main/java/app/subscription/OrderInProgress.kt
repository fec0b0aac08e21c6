package app.subscription

/**
 * The order is still being processed, or its status could not be read; the order poll goes on.
 */
data object OrderInProgress : SignInRequiredState
