/*
 * Derives timing values for the active source from the playback store, the source list and the
 * player's position. getLatency and getLiveEdgeOffset share getCurrentSourceWithType to read the
 * loaded window and its source type, then convert with toSeconds. Every method returns 0.0 when no
 * source is active or the window data is missing.
 */
package com.bitmovin.player.core.live

import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.core.drm2.PlayerApi
import com.bitmovin.player.core.playback.SourceList
import com.bitmovin.player.core.playback2.PlaybackAction
import com.bitmovin.player.core.source.TimeConverter.toSeconds
import com.bitmovin.player.core.state.PlaybackStateSource
import com.bitmovin.player.core.state.SourceState

internal class PlayerTimeProvider(
    private val store: PlaybackStateSource,
    private val sourceProvider: SourceList,
    private val exoPlayer: PlayerApi,
) : SyncSource {

    /**
     * Returns null unless a source is active and its window information is a LoadedSource.
     */
    private fun getCurrentSourceWithType(): Pair<LoadedSource, SourceType>? {
        val source = sourceProvider.activeSource ?: return null
        val sourceTrack = store.loadTrack(SourceState::class, source.id)
        val segment = sourceTrack.windowInformation.value as? LoadedSource
            ?: return null
        return Pair(segment, source.config.type)
    }

    override fun getCurrentTime(): Double {
        val source = sourceProvider.activeSource ?: return 0.0
        val action = store.playbackState.playheadMode.value
        // In Playback mode this is the live edge of the window at the player position. A seek
        // reports its start only if it began on this source. A time shift reports its from value.
        return when (action) {
            is PlaybackAction.Playback -> {
                val segment =
                    store.loadTrack(SourceState::class, source.id).windowInformation.value
                segment?.let { LiveEdgeUtils.liveEdgeOf(it, exoPlayer.currentPosition, source.config.type) }
            }

            is PlaybackAction.Seek ->
                if (action.from.sourceId != source.id) 0.0 else action.from.position

            is PlaybackAction.TimeShift -> action.from
        } ?: 0.0
    }

    override fun dispose() {
    }

    override fun getLatency(): Double {
        val (segment, type) = getCurrentSourceWithType() ?: return 0.0
        val liveEdge = segment.endTime
        val startTime = segment.startTime
        val playerOffset = segment.offsetStartForSource(0, type)
        // For example, startTime 10, endTime 30 and offset 5 give 10 - 30 - 5 = -25 before
        // conversion.
        return toSeconds(startTime - liveEdge - playerOffset)
    }

    override fun getLiveEdgeOffset(): Double {
        val (segment, type) = getCurrentSourceWithType() ?: return 0.0
        val startTime = segment.startTime
        val playerOffset = segment.offsetStartForSource(0, type)
        return toSeconds(startTime - playerOffset)
    }
}
