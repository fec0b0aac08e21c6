package app.ads.models

import app.error.ErrorContext

/**
 * Sends the error tracking URL of an ad with the error's context.
 */
interface Tracker {
    suspend fun trackError(url: String, errorContext: ErrorContext)
}
