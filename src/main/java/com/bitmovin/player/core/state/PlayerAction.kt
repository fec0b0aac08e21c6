package com.bitmovin.player.core.state

import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.core.playback2.AudioPauseReason
import com.bitmovin.player.core.playback2.PlaybackAction
import com.bitmovin.player.core.state.PlaybackState

sealed class PlayerAction : StoreAction() {
    data class SetActiveSourceId(val sourceId: String) : PlayerAction()
    /**
     * A null index appends the ID; a non-null index inserts before the current entry there.
     */
    data class AddSourceId(val sourceId: String, val index: Int?) : PlayerAction()
    data class RemoveSourceId(val sourceId: String) : PlayerAction()
    data class SetPlaybackVideoQuality(val quality: VideoQuality) : PlayerAction()
    data class SetPlaybackAudioQuality(val quality: AudioQuality) : PlayerAction()
    data class SetPlaybackTime(val playbackTime: Double) : PlayerAction()
    data class UpdatePlayback(val playback: PlaybackState) : PlayerAction()
    /**
     * Also requests the Paused state by default, because the reducer clears suppression whenever
     * playback is not Paused.
     */
    data class SetPlaybackSuppressed(
        val reason: AudioPauseReason,
        override val companionActions: List<StoreAction> = listOf(
            UpdatePlayback(PlaybackState.Paused),
        ),
    ) : PlayerAction()

    data class SetPlayheadMode(val playheadMode: PlaybackAction) : PlayerAction()
    data class SetActiveAdBreak(val activeAdBreak: Boolean) : PlayerAction()
    data class SetReleaseVideoDecoderOnAdBreak(val releaseVideoDecoderOnAdBreak: Boolean) : PlayerAction()
    object ResetPreloadingAction : PlayerAction()
}
