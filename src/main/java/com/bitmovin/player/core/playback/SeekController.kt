/*
 * Turns a requested time-shift offset into an absolute playback position and dispatches it to the
 * store as a TimeShift playhead action. The current source is looked up in the store under the
 * active source id, and the request is dropped when its window information is not a LoadedSource.
 * Positions are computed relative to the live edge offset and maximum time shift taken from the
 * sync controller.
 */
package com.bitmovin.player.core.playback

import com.bitmovin.player.api.SeekMode
import com.bitmovin.player.core.live.LoadedSource
import com.bitmovin.player.core.live.SyncController
import com.bitmovin.player.core.live.addDuration
import com.bitmovin.player.core.live.offsetSecondsForSource
import com.bitmovin.player.core.live.offsetStart
import com.bitmovin.player.core.playback2.AccessLevel
import com.bitmovin.player.core.playback2.PlaybackAction
import com.bitmovin.player.core.source.TimeConverter
import com.bitmovin.player.core.state.PlaybackStateSource
import com.bitmovin.player.core.state.PlayerAction
import com.bitmovin.player.core.state.SourceState

internal class SeekController(
    private val store: PlaybackStateSource,
    private val sourceProvider: SourceList,
    private val timeService: SyncController,
) : Seeker {

    private fun computeSeekPosition(source: LoadedSource, seconds: Double): Double {
        val targetSourceTime = with(timeService) { liveEdgeOffset }

        // A positive input is rebased against the source start at the edge offset, while zero or a
        // negative input is used unchanged.
        val seekWithinDvr = if (seconds > 0) {
            seconds - TimeConverter.toSeconds(source.offsetStart(TimeConverter.toMillis(targetSourceTime)))
        } else {
            seconds
        }
        // Bounded by the maximum time shift of the time service
        val internalSeekTime = seekWithinDvr.coerceAtLeast(with(timeService) { maxTimeShift })

        val edgeTime = source.addDuration(TimeConverter.toMillis(targetSourceTime))
        // The clamped offset is added to the live edge time, then mapped to the time base of the
        // configured source type.
        return source.offsetSecondsForSource(
            seconds = TimeConverter.toSeconds(edgeTime) + internalSeekTime,
            sourceType = sourceProvider.source.config.type
        )
    }

    private fun getCurrentSource() : LoadedSource? {
        return store.loadTrack(SourceState::class, getActiveSourceId()).windowInformation.value as? LoadedSource
    }

    private fun getActiveSourceId(): String {
        return store.playbackState.activeSourceId.value
    }

    override fun timeShift(seconds: Double, isPublic: Boolean, mode: SeekMode?) {
        // Without a loaded window nothing is dispatched and the playhead is left unchanged.
        val source = getCurrentSource() ?: return
        val sourceTime = computeSeekPosition(source, seconds)
        val start = store.playbackState.playbackTime.value
        val action = PlaybackAction.TimeShift(from = start, to = sourceTime, origin = if (isPublic) AccessLevel.Public else AccessLevel.Internal, mode = mode)

        store.dispatch(PlayerAction.SetPlayheadModeAction(action))
    }
}
