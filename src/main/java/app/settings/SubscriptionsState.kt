package app.settings

/** What the subscriptions screen shows: loading, none, the list, or a page to open. */
sealed class SubscriptionsState
