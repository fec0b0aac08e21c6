/*
 * Turns seek requests into a Seek playhead action dispatched to the playback store, recording
 * where the playhead was and where it should go. A seek into the source that is already active is
 * dropped when that source's window is a live segment.
 */
package com.bitmovin.player.core.live

import com.bitmovin.player.core.playback.CoreSource
import com.bitmovin.player.core.playback2.AccessLevel
import com.bitmovin.player.core.playback2.PlaybackAction
import com.bitmovin.player.core.playback2.PlayheadPosition
import com.bitmovin.player.core.state.PlayerAction
import com.bitmovin.player.core.state.PlaybackStateSource
import com.bitmovin.player.core.state.SourceState

internal class StoreSourceSeeker(
    private val store: PlaybackStateSource,
) : SeekTarget {

    private fun getSourceById(id: String): TimeSegment? {
        val sourceTrack = store.loadTrack(SourceState::class, id)
        return sourceTrack.windowInformation.value
    }

    private fun getCurrentSourceId() = store.playbackState.activeSourceId.value

    override fun seekTo(to: CoreSource, position: Double, isPublic: Boolean) {
        val currentSourceId = getCurrentSourceId()
        if (currentSourceId == to.id) {
            // Source already loaded
            val source = getSourceById(to.id)
            // Skipping needs both the same source id and a live window; a missing window falls
            // through to a normal dispatch.
            if (source != null && source.isLiveSegment()) {
                return
            }
        }
        // The start is the active source at the current playback time. The target position is
        // clamped, so -3.5 becomes 0.0, and isPublic selects the Public or Internal origin.
        store.dispatch(
            PlayerAction.SetPlayheadModeAction(
                PlaybackAction.Seek(
                    from = PlayheadPosition(
                        sourceId = currentSourceId,
                        position = store.playbackState.playbackTime.value
                    ),
                    to = PlayheadPosition(
                        sourceId = to.id,
                        position = position.coerceAtLeast(0.0),
                    ),
                    origin = when {
                        isPublic -> AccessLevel.Public
                        else -> AccessLevel.Internal
                    }
                )
            )
        )
    }
}
