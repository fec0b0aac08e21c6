package com.bitmovin.player.core.tracking

import com.bitmovin.player.core.macro.Macro

/**
 * Sends a tracking URL of an ad, with the given macros replaced in it (none by default).
 */
internal interface EventTracker {
    suspend fun trackEvent(url: String, macros: Set<Macro> = emptySet(), category: EventCategory)
}
