/*
 * Converts ExoPlayer loader buffer positions for one source into seconds on that source's
 * timeline, feeding the video and audio ranges the buffer level manager stores. Each public getter
 * takes the last loader from LastLoaderProvider. It maps ExoPlayer's special time constants to a
 * duration or null through normalizeTimestamp, adds the DASH live shift through applyOffset, and
 * converts microseconds to seconds. For multi-period content both start getters return null, and
 * both end getters fall back to the player's joint buffered position.
 */
package com.bitmovin.player.core.buffer

import androidx.media3.common.C
import androidx.media3.common.util.Util
import com.bitmovin.player.core.source.TimeConverter
import com.bitmovin.player.core.source.TimeConverter.microsToSeconds
import com.bitmovin.player.core.state.SourceStateSource
import com.bitmovin.player.core.state.duration

internal class ExoPlayerBufferLevelProvider(
    private val sourceId: String,
    private val sourceStore: SourceStateSource,
    private val loaderFactory: LastLoaderProvider,
) : MacroPatternProvider {
    private fun getActiveLoader(): LoaderBufferPositions? {
        return loaderFactory.getLastLoader()
    }

    /**
     * Returns the last loader's audio buffer start in seconds, or null for multi-period content,
     * when no loader exists, or when the position is unset.
     */
    override fun getPlaybackStart(activeSourceId: String, exoPlayerInfo: ContentSection): Double? {
        if (exoPlayerInfo.isMultiPeriod) {
            return null
        }

        val activeLoader = getActiveLoader()
        activeLoader?.let {
            normalizeTimestamp(activeLoader.audioBufferStartPositionUs)?.let {
                val buffer = applyOffset(it, exoPlayerInfo)
                return microsToSeconds(buffer)
            }
        }

        return null
    }

    // DASH live positions are shifted by the period's position in the window and the window start
    private fun applyOffset(l: Long, p: ContentSection): Long {
        if (!p.isDashLive) {
            return l
        }

        // Example: 2,000,000 µs with positionInWindow 500 ms and windowStart 10,000 ms gives
        // 2,000,000 + 500,000 + 10,000,000 = 12,500,000 µs, that is 12.5 s.
        return (l + Util.msToUs(p.positionInWindow) +
            Util.msToUs(p.windowStart))
    }

    // End of source maps to the source duration, unset times map to null
    private fun normalizeTimestamp(l: Long): Long? {
        return when (l) {
            // Gives null while the session has no duration, so callers report no value instead of
            // the sentinel.
            C.TIME_END_OF_SOURCE -> sourceStore.playbackSession.duration?.let(TimeConverter::secondsToMicros)
            C.TIME_UNSET -> null
            else -> l
        }
    }

    /**
     * Same path as getPlaybackStart, but it reads the loader's video buffer start position.
     */
    override fun getPlaybackEnd(activeSourceId: String, exoPlayerInfo: ContentSection): Double? {
        if (exoPlayerInfo.isMultiPeriod) {
            return null
        }
        val activeLoader = getActiveLoader()
        activeLoader?.let {
            normalizeTimestamp(activeLoader.videoBufferStartPositionUs)?.let {
                val buffer = applyOffset(it, exoPlayerInfo)
                return microsToSeconds(buffer)
            }
        }

        return null
    }

    private fun getSourcePosition(activeSourceId: String, exoPlayerInfo: ContentSection): Long? {
        // When another source is active this yields C.TIME_UNSET, which normalizeTimestamp turns
        // into null.
        val result = if (activeSourceId == sourceId) {
            Util.msToUs(exoPlayerInfo.bufferedPeriodPosition)
        } else {
            C.TIME_UNSET
        }
        return normalizeTimestamp(result)
    }

    private fun getSourcePositionWithOffset(activeSourceId: String, exoPlayerInfo: ContentSection): Long? {
        val result = if (activeSourceId == sourceId) {
            val sourceOffsetUs = exoPlayerInfo.windowStart
            // windowStart is added in milliseconds before conversion, and positionInWindow is not
            // added at all; e.g. 3,000 ms buffered with a 10,000 ms window start gives 13,000,000
            // µs.
            Util.msToUs(exoPlayerInfo.bufferedPeriodPosition + sourceOffsetUs)
        } else {
            C.TIME_UNSET
        }
        return normalizeTimestamp(result)
    }

    override fun getForwardDuration(activeSourceId: String, exoPlayerInfo: ContentSection): Double? {
        val activeLoader = getActiveLoader()
        // multi-period streams and missing loaders fall back to the joint ExoPlayer buffered position

        val timestamp: Long? = if (exoPlayerInfo.isMultiPeriod) {
            getSourcePositionWithOffset(activeSourceId, exoPlayerInfo)
        } else if (activeLoader == null) {
            getSourcePosition(activeSourceId, exoPlayerInfo)
        } else {
            normalizeTimestamp(activeLoader.videoBufferedPositionUs)?.let { applyOffset(it, exoPlayerInfo) }
        }

        return timestamp?.let(::microsToSeconds)
    }

    override fun getBackwardDuration(activeSourceId: String, exoPlayerInfo: ContentSection): Double? {
        val activeLoader = getActiveLoader()
        // multi-period streams and missing loaders fall back to the joint ExoPlayer buffered position

        val timestamp = if (exoPlayerInfo.isMultiPeriod) {
            getSourcePositionWithOffset(activeSourceId, exoPlayerInfo)
        } else if (activeLoader == null) {
            getSourcePosition(activeSourceId, exoPlayerInfo)
        } else {
            // This branch reads the audio buffered position, while both fallback branches return
            // the same value as getForwardDuration.
            normalizeTimestamp(activeLoader.audioBufferedPositionUs)?.let { applyOffset(it, exoPlayerInfo) }
        }

        return timestamp?.let(::microsToSeconds)
    }
}
