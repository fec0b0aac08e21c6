package app.subscription

/**
 * The order or subscription polls used up their attempts without reaching an outcome.
 */
data object OrderTimedOut : OrderResult
