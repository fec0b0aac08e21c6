/*
 * Adapts the Tracker interface to EventTracker, so error and plain URLs are sent as VAST pixels,
 * with the error call adding the error code as a macro.
 */
package com.bitmovin.player.core.tracking

import app.ads.models.Tracker
import app.error.ErrorContext
import com.bitmovin.player.core.macro.Macro

internal class TrackingEventHandler(private val adTracker: EventTracker) : Tracker {
    override suspend fun trackError(url: String, errorContext: ErrorContext) {
        adTracker.trackEvent(
            url,
            setOf(Macro.ErrorCodeMacro(errorContext.errorCode)),
            EventCategory.Vast,
        )
    }

    suspend fun trackEvent(url: String) {
        adTracker.trackEvent(url, category = EventCategory.Vast)
    }
}
