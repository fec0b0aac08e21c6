package app.cds

/** The web store's list of the user's subscriptions: [ItemsSuccess] or [ItemsFailure]. */
sealed interface ApiResult
