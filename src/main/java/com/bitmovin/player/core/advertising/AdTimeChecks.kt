package com.bitmovin.player.core.advertising

import com.bitmovin.player.core.ad.PlaybackOffset

/**
 * Due from the threshold before the scheduled time onward. For example, an ad scheduled at 10000
 * with a threshold of 2000 is due at 8000 and at any later time.
 */
private fun isWithinThreshold(timeMs: Double, scheduledAdTimeMs: Double, thresholdMs: Double): Boolean {
    return timeMs >= scheduledAdTimeMs - thresholdMs
}

/**
 * Checks whether the ad item is due at the playhead position [timeMs], based on the preload policy of the ad item.
 *
 * @param timeMs the playhead position in milliseconds.
 * @param schedulePositionMs passed to [AdItemController.updateScheduleTime] to get the scheduled time.
 * @param fallbackMs if set, decides alone for ad items that preload once the buffer is reached.
 * @return false if there is no scheduled time, else whether the ad item is due.
 */
internal fun AdItemController.isAdDue(timeMs: Double, schedulePositionMs: Double?, fallbackMs: Double?): Boolean {
    val updatedScheduledAdTime = updateScheduleTime(schedulePositionMs) ?: return false
    return adItemFlow.value.preloadPolicy.isInRange(timeMs, updatedScheduledAdTime, fallbackMs)
}

/**
 * @param scheduleTimeMs the time in milliseconds at which the ad is scheduled for playback
 * @return whether [timeMs] is within the preload threshold before [scheduleTimeMs]
 */
private fun PlaybackOffset.isInRange(timeMs: Double, scheduleTimeMs: Double, fallbackMs: Double?): Boolean {
    // The fallback position only affects buffer-reached policies. Offset policies ignore it.
    return when (this) {
        is PlaybackOffset.Offset -> {
            val preloadThreshold = offset
            isWithinThreshold(timeMs, scheduleTimeMs, preloadThreshold)
        }
        is PlaybackOffset.BufferReached -> {
            // A given fallback position alone decides
            if (fallbackMs != null) return fallbackMs >= scheduleTimeMs

            // Without a fallback position, the preload offset of the policy is used like a plain
            // offset.
            val bufferAdaptedPreloadOffset = fallbackOffset
            isWithinThreshold(timeMs, scheduleTimeMs, bufferAdaptedPreloadOffset)
        }
    }
}
