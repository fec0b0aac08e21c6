/*
 * Lists every action that PlaybackReducer's dispatch accepts, with one data class or object per
 * change, each carrying only the value to store. Because the class is sealed, the set is closed,
 * and dispatch matches each subclass in its when.
 */
package com.bitmovin.player.core.state

import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.core.playback2.AudioPauseReason
import com.bitmovin.player.core.playback2.PlaybackAction
import com.bitmovin.player.core.playback2.PlaybackState

internal sealed class PlayerAction : StoreAction() {
    data class SetActiveSourceIdAction(val sourceId: String) : PlayerAction()
    /**
     * A null index means the ID is appended at the end; any other index is passed to List.add
     * unchanged.
     */
    data class AddSourceIdAction(val sourceId: String, val index: Int?) : PlayerAction()
    data class RemoveSourceIdAction(val sourceId: String) : PlayerAction()
    data class SetPlaybackVideoQualityAction(val quality: VideoQuality) : PlayerAction()
    data class SetPlaybackAudioQualityAction(val quality: AudioQuality) : PlayerAction()
    data class SetPlaybackTimeAction(val playbackTime: Double) : PlayerAction()
    data class UpdatePlaybackAction(val playback: PlaybackState) : PlayerAction()
    /**
     * By default this action carries an UpdatePlaybackAction to Paused as a child, while the
     * reducer's own branch only records the reason.
     */
    data class SetPlaybackSuppressedAction(
        val reason: AudioPauseReason,
        override val children: List<StoreAction> = listOf(
            UpdatePlaybackAction(PlaybackState.Paused),
        ),
    ) : PlayerAction()

    data class SetPlayheadModeAction(val playheadMode: PlaybackAction) : PlayerAction()
    data class SetActiveAdBreakAction(val activeAdBreak: Boolean) : PlayerAction()
    data class SetReleaseVideoDecoderOnAdBreakAction(val releaseVideoDecoderOnAdBreak: Boolean) : PlayerAction()
    object ResetPreloadingAction : PlayerAction()
}
