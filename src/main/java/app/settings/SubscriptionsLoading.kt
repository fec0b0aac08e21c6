package app.settings

/** Posted before each request: the screen drops any earlier result and shows its progress bar. */
object SubscriptionsLoading : SubscriptionsState()

/** The store could not be read: the screen shows the store's offer and button instead of a list. */
object SubscriptionsEmpty : SubscriptionsState()
