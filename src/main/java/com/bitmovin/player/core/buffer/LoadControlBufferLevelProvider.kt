/*
 * Computes buffer levels for one source from the buffered video and audio ranges held in the
 * source store and the current playback time. The forward level is the distance from the playback
 * position to a range's end, and the backward level is the distance from its start to the playback
 * position; both are clamped at zero. Maximum values come from the load control. When another
 * source is playing, the position counts as 0.0.
 */
package com.bitmovin.player.core.buffer

import com.bitmovin.player.api.buffer.BufferLevel
import com.bitmovin.player.api.buffer.BufferType
import com.bitmovin.player.api.media.MediaType
import com.bitmovin.player.core.drm2.PlayerLoadControl
import com.bitmovin.player.core.state.SourceStateSource

internal class LoadControlBufferLevelProvider(
    private val sourceId: String,
    private val store: SourceStateSource,
    private val loadControl: PlayerLoadControl
) : UrlExpander {
    override fun getLevel(type: BufferType, media: MediaType): BufferLevel {
        return when (type) {
            BufferType.ForwardDuration -> getForwardLevel(media)
            BufferType.BackwardDuration -> getBackwardLevel(media)
        }
    }

    /**
     * Uses the range start; e.g. playback at 30 s and a range starting at 12 s give a backward
     * level of 18 s.
     */
    private fun getBackwardLevel(mediaType: MediaType): BufferLevel {
        val contentEnd = when (mediaType) {
            MediaType.Video -> getVideoLoadInfo().start
            MediaType.Audio -> getAudioLoadInfo().start
        }
        val backward = getBackwardBufferSeconds(contentEnd)
        val maxLevel = loadControl.backBufferDurationSec

        return BufferLevel(backward, maxLevel, mediaType, BufferType.BackwardDuration)
    }

    /**
     * Uses the range end; e.g. playback at 30 s and a range ending at 45 s give 15 s, and an end
     * behind the position gives 0.0.
     */
    private fun getForwardLevel(mediaType: MediaType): BufferLevel {
        val contentEnd = when (mediaType) {
            MediaType.Video -> getVideoLoadInfo().end
            MediaType.Audio -> getAudioLoadInfo().end
        }
        val forward = getForwardBufferSeconds(contentEnd)
        val maxLevel = loadControl.maxBufferSec

        return BufferLevel(forward, maxLevel, mediaType, BufferType.ForwardDuration)
    }

    private fun getForwardBufferSeconds(contentEnd: Double?): Double {
        // A null edge means no known buffer and yields 0.0 rather than an error.
        if (contentEnd == null) {
            return 0.0
        }

        val playbackPosition = getPlaybackPosition()
        return (contentEnd - playbackPosition).coerceAtLeast(0.0)
    }

    private fun getBackwardBufferSeconds(contentEnd: Double?): Double {
        if (contentEnd == null) {
            return 0.0
        }

        val playbackPosition = getPlaybackPosition()
        return (playbackPosition - contentEnd).coerceAtLeast(0.0)
    }

    private fun getPlaybackPosition(): Double {
        // While another source plays, this source's forward level equals its full range end, and
        // its backward level is 0.0 for non-negative starts.
        return if (isPlaybackInSource()) {
            store.playbackState.playbackTime.value
        } else {
            0.0
        }
    }

    private fun isPlaybackInSource(): Boolean {
        return store.playbackState.activeSourceId.value == sourceId
    }

    private fun getVideoLoadInfo(): ForwardReadDuration {
        return store.playbackSession.bufferedVideoRange.value
    }

    private fun getAudioLoadInfo(): ForwardReadDuration {
        return store.playbackSession.bufferedAudioRange.value
    }
}
