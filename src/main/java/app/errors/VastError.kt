package app.errors

/** A failed VAST request: what went wrong and its kind. */
data class VastError(val message: String, val type: VastErrorType)
