package app.settings

/** The subscriptions screen shows the store button instead of a list. */
object SubscriptionsLoading : SubscriptionsState()

/** Posted before each request, so the screen drops any earlier result while it loads. */
object SubscriptionsEmpty : SubscriptionsState()
