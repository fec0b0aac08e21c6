/*
 * Holds the player's playback-related values, each in its own ValueHolder, and updates them from
 * the PlayerAction instances passed to dispatch. Each branch of dispatch hands
 * asMutable().subscribe a lambda that computes the new value, and most of these lambdas simply
 * return the action's payload. Source IDs form an ordered list that SetActiveSourceIdAction checks
 * against. UpdatePlaybackAction is the only branch that touches two holders: it guards the state
 * change with isValidTransition and then clears playback suppression.
 */
package com.bitmovin.player.core.state

import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.core.playback2.AudioPauseReason
import com.bitmovin.player.core.playback2.PlaybackAction
import com.bitmovin.player.core.playback2.PlaybackState

internal class PlaybackReducer(
    val sourceIds: ValueHolder<List<String>>,
    val activeSourceId: ValueHolder<String>,
    val state: ValueHolder<PlaybackState> = ObservableState(PlaybackState.Initial),
    val playbackSuppression: ValueHolder<AudioPauseReason?> = ObservableState<AudioPauseReason?>(null),
    val playheadMode: ValueHolder<PlaybackAction> = ObservableState(PlaybackAction.Playback),
    val isPreloadingEnabled: ValueHolder<Boolean> = ObservableState(true),
    val playbackVideoQuality: ValueHolder<VideoQuality?> = ObservableState<VideoQuality?>(null),
    val playbackAudioQuality: ValueHolder<AudioQuality?> = ObservableState<AudioQuality?>(null),
    val playbackTime: ValueHolder<Double> = ObservableState(0.0),
    val activeAdBreak: ValueHolder<Boolean> = ObservableState(false),
    val releaseVideoDecoderOnAdBreak: ValueHolder<Boolean> = ObservableState(false),
) : StoreState() {

    /**
     * Bad input is handled differently per branch: an invalid playback transition is dropped
     * silently, while an unregistered active source ID throws.
     */
    fun dispatch(action: PlayerAction) {
        when (action) {
            is PlayerAction.AddSourceIdAction -> sourceIds.asMutable().subscribe { sourceIds ->
                // Without an explicit index the source ID is appended
                val actualIndex = action.index ?: sourceIds.lastIndex + 1
                sourceIds.toMutableList()
                    .apply {
                        // An explicit index above the current size makes add throw
                        // IndexOutOfBoundsException.
                        add(actualIndex, action.sourceId)
                    }
                    .toList()
            }
            is PlayerAction.RemoveSourceIdAction -> sourceIds.asMutable().subscribe { it - action.sourceId }
            is PlayerAction.SetActiveSourceIdAction -> {
                val sourceId = action.sourceId
                // The ID is checked against the list as it is held at dispatch time, so it must be
                // added with AddSourceIdAction before it can be made active.
                if (!sourceIds.value.contains(sourceId)) {
                    throw IllegalArgumentException("Active source ID is not part of registered sources")
                }
                activeSourceId.asMutable().subscribe { action.sourceId }
            }
            is PlayerAction.SetPlaybackVideoQualityAction -> playbackVideoQuality.asMutable().subscribe {
                action.quality
            }
            is PlayerAction.SetPlaybackAudioQualityAction -> playbackAudioQuality.asMutable().subscribe {
                action.quality
            }
            is PlayerAction.SetPlaybackTimeAction -> playbackTime.asMutable().subscribe {
                action.playbackTime
            }
            is PlayerAction.UpdatePlaybackAction -> {
                // A rejected transition leaves the state unchanged without error; for example,
                // Playing to Play is ignored, while Paused to Play is applied.
                if ((state.value).isValidTransition(action.playback)) {
                    state.asMutable().subscribe {
                        action.playback
                    }
                }
                // Suppression only persists while paused
                if (state.value != PlaybackState.Paused) {
                    playbackSuppression.asMutable().subscribe {
                        null
                    }
                }
            }
            is PlayerAction.SetPlaybackSuppressedAction -> playbackSuppression.asMutable().subscribe {
                // The reason is stored as given; this branch does not change the playback state
                // itself.
                action.reason
            }
            is PlayerAction.SetPlayheadModeAction -> playheadMode.asMutable().subscribe {
                action.playheadMode
            }
            is PlayerAction.SetActiveAdBreakAction -> activeAdBreak.asMutable().subscribe {
                action.activeAdBreak
            }
            is PlayerAction.SetReleaseVideoDecoderOnAdBreakAction -> releaseVideoDecoderOnAdBreak.asMutable().subscribe {
                action.releaseVideoDecoderOnAdBreak
            }
            is PlayerAction.ResetPreloadingAction -> isPreloadingEnabled.asMutable().subscribe { true }
        }
    }
}
