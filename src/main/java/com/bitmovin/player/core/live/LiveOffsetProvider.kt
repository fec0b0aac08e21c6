/*
 * Reads live-edge offsets from the PlayerApi, converts them to seconds, and passes a target offset
 * back. TIME_UNSET becomes null on reads, and a null target is sent as TIME_UNSET.
 */
package com.bitmovin.player.core.live

import androidx.media3.common.C.TIME_UNSET
import com.bitmovin.player.core.drm2.PlayerApi
import com.bitmovin.player.core.source.TimeConverter

internal class LiveOffsetProvider(private val exoPlayer: PlayerApi) : LiveOffsetSource {
    override suspend fun fetchCurrentLiveOffset(): Double? {
        val currentLiveEdge = exoPlayer.resolveAsync()
        // The raw value is taken as microseconds and converted to milliseconds, then to seconds,
        // so 5,000,000 becomes 5.0.
        return currentLiveEdge.takeIf { it != TIME_UNSET }?.let {
            TimeConverter.millisToSeconds(TimeConverter.microsToMillis(it))
        }
    }

    override suspend fun fetchLatestLiveOffset(): Double? {
        val currentLiveEdge = exoPlayer.awaitAsync()
        return currentLiveEdge.takeIf { it != TIME_UNSET }?.let {
            TimeConverter.millisToSeconds(TimeConverter.microsToMillis(it))
        }
    }

    override suspend fun setLiveOffset(targetOffset: Double?) {
        // The seconds value is converted straight to microseconds, the same unit the fetch methods
        // read back.
        exoPlayer.resolvePosition(targetOffset?.let { TimeConverter.secondsToMicros(it) } ?: TIME_UNSET)
    }

    override fun getCurrentLiveOffset(): Double? {
        val currentLiveEdge = exoPlayer.getCurrentLiveOffset()
        // Unlike the two fetch methods, this value is taken as milliseconds, so it is converted
        // only once.
        return currentLiveEdge.takeIf { it != TIME_UNSET }?.let {
            TimeConverter.millisToSeconds(it)
        }
    }
}
