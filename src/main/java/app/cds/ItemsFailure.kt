package app.cds

/** The active or the inactive subscriptions could not be loaded. */
object ItemsFailure : ApiResult {
    override fun toString() = "Failure"
}
