package com.bitmovin.player.core.state

import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.core.playback2.AudioPauseReason
import com.bitmovin.player.core.playback2.PlaybackAction
import com.bitmovin.player.core.state.PlaybackState

internal class PlaybackReducer(
    val sourceIds: ValueHolder<List<String>>,
    val activeSourceId: ValueHolder<String>,
    val playback: ValueHolder<PlaybackState> = ObservableState(PlaybackState.Initial),
    val playbackSuppression: ValueHolder<AudioPauseReason?> = ObservableState<AudioPauseReason?>(null),
    val playheadMode: ValueHolder<PlaybackAction> = ObservableState(PlaybackAction.Playback),
    val isPreloadingEnabled: ValueHolder<Boolean> = ObservableState(true),
    val playbackVideoQuality: ValueHolder<VideoQuality?> = ObservableState<VideoQuality?>(null),
    val playbackAudioQuality: ValueHolder<AudioQuality?> = ObservableState<AudioQuality?>(null),
    val playbackTime: ValueHolder<Double> = ObservableState(0.0),
    val activeAdBreak: ValueHolder<Boolean> = ObservableState(false),
    val releaseVideoDecoderOnAdBreak: ValueHolder<Boolean> = ObservableState(false),
) : PlayerReducer() {

    override fun dispatch(action: PlayerAction) {
        when (action) {
            is PlayerAction.AddSourceId -> sourceIds.asMutable().apply { sourceIds ->
                // Without an explicit index the source ID is appended
                val actualIndex = action.index ?: sourceIds.lastIndex + 1
                // Builds a new list instead of changing the held one, so the holder always
                // receives a fresh value.
                sourceIds.toMutableList()
                    .apply {
                        // Throws IndexOutOfBoundsException unless the index is within 0..size. For
                        // example, with two IDs, a null index becomes 2 and the ID is appended.
                        add(actualIndex, action.sourceId)
                    }
                    .toList()
            }
            is PlayerAction.RemoveSourceId -> sourceIds.asMutable().apply { it - action.sourceId }
            is PlayerAction.SetActiveSourceId -> {
                val sourceId = action.sourceId
                // Checked before any write, so a rejected ID leaves the active source as it was.
                // The ID must be added with AddSourceId first.
                if (!sourceIds.value.contains(sourceId)) {
                    throw IllegalArgumentException("Active source ID is not part of registered sources")
                }
                activeSourceId.asMutable().apply { action.sourceId }
            }
            is PlayerAction.SetPlaybackVideoQuality -> playbackVideoQuality.asMutable().apply {
                action.quality
            }
            is PlayerAction.SetPlaybackAudioQuality -> playbackAudioQuality.asMutable().apply {
                action.quality
            }
            is PlayerAction.SetPlaybackTime -> playbackTime.asMutable().apply {
                action.playbackTime
            }
            is PlayerAction.UpdatePlayback -> {
                // Invalid transitions are dropped silently, and the previous state stays.
                if ((playback.value).isValidTransition(action.playback)) {
                    playback.asMutable().apply {
                        action.playback
                    }
                }
                // Suppression only persists while paused
                if (playback.value != PlaybackState.Paused) {
                    playbackSuppression.asMutable().apply {
                        null
                    }
                }
            }
            is PlayerAction.SetPlaybackSuppressed -> playbackSuppression.asMutable().apply {
                action.reason
            }
            is PlayerAction.SetPlayheadMode -> playheadMode.asMutable().apply {
                action.playheadMode
            }
            is PlayerAction.SetActiveAdBreak -> activeAdBreak.asMutable().apply {
                action.activeAdBreak
            }
            is PlayerAction.SetReleaseVideoDecoderOnAdBreak -> releaseVideoDecoderOnAdBreak.asMutable().apply {
                action.releaseVideoDecoderOnAdBreak
            }
            is PlayerAction.ResetPreloadingAction -> isPreloadingEnabled.asMutable().apply { true }
        }
    }
}
