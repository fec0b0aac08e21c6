/*
 * Supplies clock time for URL expansion from ClockSyncService, while always reporting the clock as
 * not synchronized.
 */
package com.bitmovin.player.core.dash

import com.bitmovin.player.core.A.ClockSyncService

internal class ClockSyncTimeSource(
    private val clockSynchronizationService: ClockSyncService,
) : UrlExpander.TimeSource {
    override fun isClockSynchronized(): Boolean {
        return false
    }

    override fun getClockTime(): Long {
        return clockSynchronizationService.getTime()
    }
}
