/*
 * Presents one playback facade that decides, call by call, whether an ad or the main content is in
 * charge. While the ad controller reports an ad, time, pausing and state queries go to the ad
 * side; otherwise they go to the shared playback store and the playback service. Ad and volume
 * controllers are nullable, and the ad paths fall back to a default value or an unsupported
 * warning when they are absent. Track-selector limits and the frame-metadata listener are applied
 * directly on the media3 objects, and disposeAll tears down the injected services at the end of
 * the player's life.
 */
package com.bitmovin.player.core.playback

import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.video.VideoFrameMetadataListener
import com.bitmovin.player.api.advertising.AdItem
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.live.LowLatencyApi
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.api.vr.VrApi
import com.bitmovin.player.core.ads.Playback
import com.bitmovin.player.core.advertising.AdPlayerController
import com.bitmovin.player.core.advertising.VolumeController
import com.bitmovin.player.core.advertising.toInternalAdBreak
import com.bitmovin.player.core.audio2.AudioQualityService
import com.bitmovin.player.core.dispatch.DispatchListener
import com.bitmovin.player.core.drm2.PlayerApi
import com.bitmovin.player.core.errors.ExoPlayerErrorHandler
import com.bitmovin.player.core.live.SyncController
import com.bitmovin.player.core.live.SyncSource
import com.bitmovin.player.core.live.TimeChangedEmitter
import com.bitmovin.player.core.playback2.PlaybackState
import com.bitmovin.player.core.playback2.isActiveState
import com.bitmovin.player.core.quality.FrameRateService
import com.bitmovin.player.core.quality.VideoQualityHandler
import com.bitmovin.player.core.retry.PlaybackExceptionHandler
import com.bitmovin.player.core.state.PlaybackStateSource
import com.bitmovin.player.core.state.pause
import com.bitmovin.player.core.state.play
import com.bitmovin.player.core.subtitle.SubtitleTrackDefaults
import com.bitmovin.player.core.vr.VrService

internal class PlayerImpl(
    private val store: PlaybackStateSource,
    private val eventEmitter: DispatchListener,
    private val configService: PlayerConfigService,
    private val timeService: SyncController,
    private val playbackTimeProvider: SyncSource,
    private val timeChangedEventEmittingService: TimeChangedEmitter,
    private val playbackService: PlaybackController,
    private val subtitleService: SubtitleTrackDefaults,
    private val videoQualityService: VideoQualityHandler,
    private val audioQualityService: AudioQualityService,
    private val adPlayerController: AdPlayerController?,
    private val volumeController: VolumeController?,
    private val frameRateService: FrameRateService,
    private val exoPlayerErrorHandler: ExoPlayerErrorHandler,
    private val exoPlaybackExceptionHandler: PlaybackExceptionHandler,
    private val playbackSessionCodecCoordinator: SourceHandle,
    private val lowLatencyApi: LowLatencyApi,
    private val vrService: VrService,
    val vrApi: VrApi,
    private val trackSelector: DefaultTrackSelector,
    private val exoPlayer: PlayerApi,
) : Playback {

    /**
     * Evaluated on every access, so each state check reflects the store's current value.
     */
    private val playbackState get() = store.playbackState.state.value
    /**
     * Tracks whether the metadata listener is registered, so repeated enable or disable calls
     * neither attach it twice nor clear it when absent.
     */
    private var videoFrameListenerAttached: Boolean = false
    private val videoFrameMetadataListener = VideoFrameMetadataListener { presentationTimeUs, releaseTimeNs, _, _ ->
        eventEmitter.emit(PlayerEvent.FrameAboutToBeRendered(presentationTimeUs, releaseTimeNs))
    }

    init {
        // The configured seek mode is pushed to the media3 player once at construction, converted
        // through toSeekParameters.
        playbackService.setSeekMode(configService.config.playbackConfig.seekMode)

        // Stock media3 has no switch for its language-code normalization (the patched media3's
        // Util.normalizeLanguageCode flag), so tweaksConfig.languagePropertyNormalization is not applied.
    }

    fun disposeAll() {
        // The nullable ad and volume controllers are skipped when absent. The remaining services
        // are disposed unconditionally in this fixed order, ending with the codec coordinator.
        volumeController?.dispose()
        adPlayerController?.dispose()
        frameRateService.dispose()
        subtitleService.dispose()
        videoQualityService.dispose()
        audioQualityService.dispose()
        vrService.dispose()
        timeChangedEventEmittingService.dispose()
        playbackService.dispose()
        playbackTimeProvider.dispose()
        timeService.dispose()
        exoPlayerErrorHandler.dispose()
        exoPlaybackExceptionHandler.dispose()
        playbackSessionCodecCoordinator.dispose()
    }

    // Playback

    override fun getCurrentTime(): Double {
        // During an ad the ad's own clock is reported, or 0.0 if there is no ad controller.
        // Otherwise the content time comes from the store.
        return if (isAd) {
            adPlayerController?.currentTime ?: 0.0
        } else {
            store.playbackState.playbackTime.value
        }
    }

    override fun getDuration(): Double? {
        // Only ads report a duration here. For content, and whenever there is no ad controller,
        // the result is null.
        val adDuration = adPlayerController?.duration
        return if (isAd) adDuration else null
    }

    override fun getPlaybackSpeed(): Float {
        return playbackService.playbackSpeed
    }

    fun setPlaybackSpeed(value: Float) {
        playbackService.playbackSpeed = value
    }

    override fun getPlaybackVideoData(): VideoQuality? {
        return store.playbackState.playbackVideoQuality.value
    }

    fun setMaxVideoBitrate(value: Int) {
        // The builder is changed in place and then handed to setParameters, which builds and
        // applies it in one step.
        trackSelector.buildUponParameters().apply {
            setMaxVideoBitrate(value)
        }.apply(trackSelector::setParameters)
    }

    fun setViewportSize(width: Int, height: Int) {
        trackSelector.buildUponParameters().apply {
            // The final false tells media3 that the viewport orientation may not change, so track
            // selection does not also consider the rotated viewport size.
            setViewportSize(width, height, false)
        }.apply(trackSelector::setParameters)
    }

    fun setVideoFrameListenerEnabled(enabled: Boolean) {
        if (videoFrameListenerAttached == enabled) {
            return
        }
        videoFrameListenerAttached = enabled
        if (enabled) {
            exoPlayer.setVideoFrameMetadataListener(videoFrameMetadataListener)
        } else {
            exoPlayer.clearVideoFrameMetadataListener(videoFrameMetadataListener)
        }
    }

    override fun getCurrentVideoFrameRate(): Float {
        return frameRateService.currentVideoFrameRate
    }

    override fun getPlaybackAudioData(): AudioQuality? {
        return store.playbackState.playbackAudioQuality.value
    }

    /**
     * Without an ad controller the schedule is an empty list rather than null.
     */
    override fun getAdSchedule(): List<AdItem> = adPlayerController?.getSchedule() ?: emptyList()

    override fun getTimeShift(): Double {
        return timeService.timeShift
    }

    override fun getMaxTimeShift(): Double {
        return timeService.maxTimeShift
    }

    /**
     * Unlike seek, time shifting is forwarded even while an ad is playing.
     */
    override fun timeShift(offset: Double) {
        playbackService.timeShift(offset)
    }

    override fun seek(position: Double) {
        // Seeking during an ad has no effect; the call just returns.
        if (isAd) return

        playbackService.seek(position)
    }

    override fun pause() {
        if (isAd) {
            pauseAd()
        } else {
            pausePlayback()
        }
    }

    override fun play() {
        // A buffering ad counts as active too, so play() goes to the ad controller while the ad
        // buffers, even if isAd is false.
        if (isAd || isAdActive) {
            adPlayerController?.play()
        } else {
            playPlayback()
        }
    }

    override fun getDroppedVideoFrames(): Int {
        return playbackService.getDroppedVideoFrames()
    }

    // Live

    override fun getPlaybackTimeOffsetToRelativeTime(): Double {
        return playbackTimeProvider.latency
    }

    override fun getPlaybackTimeOffsetToAbsoluteTime(): Double {
        return playbackTimeProvider.liveEdgeOffset
    }

    override fun getLowLatency(): LowLatencyApi {
        return lowLatencyApi
    }

    // Ads
    override fun scheduleAd(adItem: AdItem) {
        if (adPlayerController == null) {
            // Without an ad controller the request only emits an unsupported warning and is
            // dropped.
            WarningEmitter.emitUnsupportedWarning(
                eventEmitter,
                "Scheduling an ad is not supported as the interactive media ads SDK dependency is not available.",
            )
            return
        }
        // If the conversion yields null, the item is dropped here without scheduling anything.
        val adBreak = adItem.toInternalAdBreak(eventEmitter) ?: return

        adPlayerController.scheduleAdItem(adBreak)
    }

    override fun skipAd() {
        // The safe call yields null when there is no controller, which makes the elvis branch emit
        // the warning.
        adPlayerController?.skipAd()
            ?: WarningEmitter.emitUnsupportedWarning(
                eventEmitter,
                "Skipping an ad is not supported as the interactive media ads SDK dependency is not available.",
            )
    }

    override fun isAd(): Boolean {
        return adPlayerController?.isAd ?: false
    }

    override fun isLive(): Boolean {
        return playbackService.isLive
    }

    override fun isPlaying(): Boolean {
        // Content counts as playing in any state that isActiveState accepts, not only one specific
        // state.
        return if (isAd) {
            isAdPlaying
        } else {
            isPlayingState
        }
    }

    override fun isPaused(): Boolean {
        // For content, only the exact Paused state counts, so Stalled or Finished report false.
        return if (isAd) {
            isAdPaused()
        } else {
            isPausedState()
        }
    }

    override fun isStalled(): Boolean {
        return if (isAd) {
            isAdStalled
        } else {
            playbackState == PlaybackState.Stalled
        }
    }

    // internal

    private val isAdActive: Boolean
        get() = adPlayerController?.isBuffering ?: false

    /**
     * Each ad-status property falls back to false when there is no ad controller, so these queries
     * still work without ads.
     */
    private val isAdStalled: Boolean
        get() = adPlayerController?.isStalled ?: false

    private val isAdPlaying: Boolean
        get() = adPlayerController?.isPlaying ?: false

    private fun isAdPaused(): Boolean {
        return adPlayerController?.isPaused ?: false
    }

    private val isPlayingState: Boolean
        get() = playbackState.isActiveState()

    private fun isPausedState(): Boolean {
        return playbackState == PlaybackState.Paused
    }

    private fun pauseAd() {
        adPlayerController?.pause()
    }

    private fun pausePlayback() {
        // Content pauses are applied through the shared store and event emitter rather than
        // directly on the media3 player.
        pause(store, eventEmitter, false)
    }

    private fun playPlayback() {
        // Calling play after content has finished restarts through replay, which seeks to the
        // start of the first or last source depending on the replay mode.
        if (playbackState == PlaybackState.Finished) {
            playbackService.replay()
        } else {
            play(store, eventEmitter)
        }
    }

    fun resetPlayer() {
        // Playback is stopped, moved back to position 0, then its media items are cleared, in that order.
        exoPlayer.stop()
        exoPlayer.seekTo(0L)
        exoPlayer.clearMediaItems()
    }

}
