package com.bitmovin.player.core.tracking

import app.error.ErrorContext
import com.bitmovin.player.core.macro.Macro

internal object TrackEvents {
    /**
     * Sends the event with a single ErrorCodeMacro built from the error context's code.
     */
    suspend fun trackEventSuspending(eventTracker: EventTracker, url: String, errorContext: ErrorContext, category: EventCategory) {
        eventTracker.trackEvent(url, setOf(Macro.ErrorCodeMacro(errorContext.errorCode)), category)
    }
}
