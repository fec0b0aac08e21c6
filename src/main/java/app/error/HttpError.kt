package app.error

/** A failed HTTP request: the response body or the error's message, and the status code (0 when none came). */
data class HttpError(val message: String, val code: Int)
