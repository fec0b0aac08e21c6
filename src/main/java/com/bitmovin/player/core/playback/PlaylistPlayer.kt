/*
 * Fronts a local player and an optional cast player as a single PlaybackApi. Construction loads
 * the playlist into the local loader and, when present, into the cast queue controller. Commands
 * and play/pause state route through `player`, while readouts route through `remotePlayer`. The
 * two differ only while a cast session is connecting. Some settings, such as speed, the
 * frame-listener flag and the video limits, go to both players. dispose tears down the components,
 * resets both players, releases the registry and store track, and then emits Inactive.
 */
package com.bitmovin.player.core.playback

import com.bitmovin.player.api.advertising.AdvertisingApi
import com.bitmovin.player.api.buffer.BufferApi
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.live.LowLatencyApi
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.api.playlist.PlaylistConfig
import com.bitmovin.player.api.vr.VrApi
import com.bitmovin.player.core.ads.Playback
import com.bitmovin.player.core.audio.CastAudioSync
import com.bitmovin.player.core.buffer.AdScheduler
import com.bitmovin.player.core.cast.CastQueueController
import com.bitmovin.player.core.cast.CastSourceController
import com.bitmovin.player.core.cast.RemoteCastApi
import com.bitmovin.player.core.dispatch.DispatchListener
import com.bitmovin.player.core.impression.Disposable2
import com.bitmovin.player.core.live.Resettable
import com.bitmovin.player.core.live.SeekController
import com.bitmovin.player.core.lowlatency.CastAwareLowLatencyApi
import com.bitmovin.player.core.metadata.ManagedResource
import com.bitmovin.player.core.source2.AnalyticsSourceTracker
import com.bitmovin.player.core.state.PlaybackReducer
import com.bitmovin.player.core.state.PlaybackStateSource
import com.bitmovin.player.core.state.PlayerAction
import com.bitmovin.player.core.subtitle.CastSubtitleSync
import com.bitmovin.player.core.subtitle.SubtitleTrackBinder
import com.bitmovin.player.core.tracks.PlaybackQualityTracker
import com.bitmovin.player.core.vr.CastAwareVrApi
import com.bitmovin.player.core.wiring.PlaylistApi
import com.bitmovin.player.core.wiring.SelectionListener

/**
 * The cast-related parameters are nullable. When remoteControl or castPlayer is null, every route
 * below falls back to the local player.
 */
internal class PlaylistPlayer(
    playlistConfig: PlaylistConfig,
    private val store: PlaybackStateSource,
    private val eventEmitter: DispatchListener,
    private val sourceRegistry: PlaylistSourceRegistry,
    private val sourceProvider: SourceList,
    private val localSourceLoader: PlaylistManager, // Mandatory Player dependency
    private val localPlayer: PlayerImpl, // Mandatory Player dependency
    private val playlistDisposable: Disposable2?,
    private val playlistTransitioningService: SelectionListener,

    private val exoPlayerPlaybackStateTranslator: PlaybackStateSync,
    private val playbackProcessingService: PlaybackStateSynchronizer,
    private val playheadModeProcessingService: SeekController,
    private val playlistApi: PlaylistApi,
    override val bufferApi: BufferApi,
    override val advertisingApi: AdvertisingApi,
    private val bufferSettingsProcessingService: AdScheduler,
    private val metadataService: ManagedResource,
    private val activePeriodTranslator: AnalyticsSourceTracker,
    private val playbackQualityTranslator: PlaybackQualityTracker,
    private val externallyControlledSubtitleHandler: SubtitleTrackBinder,
    private val playbackTimeTranslator: Resettable,

    private val startOffsetService: LocalStartOffsetService,
    private val remoteControl: RemoteCastApi?,
    private val castPlaylistProcessor: CastQueueController?,
    private val castPlayer: CastPlayer?,
    private val castSourceController: CastSourceController?,
    private val subtitleController: CastSubtitleSync?,
    private val trackController: CastAudioSync?,
) : PlaybackApi {

    // CastAware Apis
    private val lowLatency = CastAwareLowLatencyApi(localPlayer, castPlayer, remoteControl)
    // The wrapper is built once at construction from the local player, the cast player and the
    // remote control. Callers always get the same instance, and it picks the side itself.
    override val lowLatencyApi: LowLatencyApi
        get() = lowLatency

    private val vr = CastAwareVrApi(localPlayer, castPlayer, remoteControl)
    // Built the same way as the low-latency wrapper and returned as the same instance every time.
    override val vrApi: VrApi
        get() = vr

    // The local playlist loads before the cast queue. The cast queue gets the cast player's
    // current speed as a Double, so a cast player at 1.5f gives 1.5. With no cast player, the
    // speed defaults to 1.0.
    init {
        localSourceLoader.loadPlaylist(playlistConfig)
        castPlaylistProcessor?.loadPlaylist(playlistConfig, castPlayer?.getPlaybackSpeed()?.toDouble() ?: 1.0)
    }

    override val frameSource: PlaylistApi
        get() = playlistApi

    // The source is read from the source list on each access, so it follows playlist transitions.
    override val playbackInfo: CoreSource
        get() = sourceProvider.source

    // Every readout in this block uses remotePlayer. While a session is only connecting, duration,
    // quality and time still come from the local player.
    override val durationOrNull: Double?
        get() = remotePlayer.getDuration()
    override val videoQuality: VideoQuality?
        get() = remotePlayer.getPlaybackVideoData()
    override val currentTime: Double
        get() = remotePlayer.getCurrentTime()
    override val currentVideoFrameRate: Float
        get() = remotePlayer.getCurrentVideoFrameRate()
    override val droppedVideoFrames: Int
        get() = remotePlayer.getDroppedVideoFrames()
    override val maxTimeShift: Double
        get() = remotePlayer.getMaxTimeShift()
    override val playbackSpeed: Float
        get() = remotePlayer.getPlaybackSpeed()
    override val playbackTimeOffsetToAbsoluteTime: Double
        get() = remotePlayer.getPlaybackTimeOffsetToAbsoluteTime()
    override val playbackTimeOffsetToRelativeTime: Double
        get() = remotePlayer.getPlaybackTimeOffsetToRelativeTime()
    override val timeShift: Double
        get() = remotePlayer.getTimeShift()

    override val audioQuality: AudioQuality?
        get() = remotePlayer.getPlaybackAudioData()

    // Pause goes through `player`, so it reaches the cast player as soon as a session is
    // connecting.
    override fun pause() {
        player.pause()
    }

    override fun play() {
        player.play()
    }

    // Preloading only dispatches a reset action to the store; neither player is called directly.
    override fun preload() {
        store.dispatch(PlayerAction.ResetPreloadingAction)
    }

    override fun seek(position: Double) {
        player.seek(position)
    }

    // Both players get the flag so that it is already set on whichever side plays. The cast
    // player's handler does nothing.
    override fun setFrameAboutToBeRenderedEventEnabled(enabled: Boolean) {
        localPlayer.setVideoFrameListenerEnabled(enabled)
        castPlayer?.setFrameRenderedEventEnabled(enabled)
    }

    // isAd and isStalled come from remotePlayer, while isPaused and isPlaying come from player.
    // During connecting, the play state therefore reflects the cast player but the stall and ad
    // flags reflect the local one.
    override val isAd: Boolean
        get() = remotePlayer.isAd()

    override val isPaused: Boolean
        get() = player.isPaused()

    override val isPlaying: Boolean
        get() = player.isPlaying()

    override val isStalled: Boolean
        get() = remotePlayer.isStalled()

    // The local player always receives the limit. The cast player is called only while isCasting
    // is true, and there it just emits an unsupported event.
    override fun setMaxSelectableVideoBitrate(bitrate: Int) {
        localPlayer.setMaxVideoBitrate(bitrate)
        if (remoteControl?.isCasting == true) {
            castPlayer?.limitVideoBitrate(bitrate)
        }
    }

    // The viewport size follows the same rule as the bitrate limit: the local player always gets
    // it, and the cast player only reports it as unsupported while casting.
    override fun setMaxSelectableVideoQualityForViewportSize(width: Int, height: Int) {
        localPlayer.setViewportSize(width, height)
        if (remoteControl?.isCasting == true) {
            castPlayer?.limitVideoSize(width, height)
        }
    }

    // The cast player, when present, gets the speed first, then the local player, so both sides
    // keep the same value.
    override fun setPlaybackSpeed(speed: Float) {
        castPlayer?.applyPlaybackSpeed(speed)
        localPlayer.setPlaybackSpeed(speed)
    }

    // The live check and the shift use the same routed player. For non-live content the offset is
    // dropped without any event.
    override fun timeShift(offset: Double) {
        if (remotePlayer.isLive()) {
            remotePlayer.timeShift(offset)
        }
    }

    // Without a cast player this does nothing.
    override fun stopRemotePlayback() {
        castPlayer?.stopRemoteMedia()
    }

    // Components are disposed before the players are reset, the store track is removed after the
    // registry is released, and Inactive is emitted last, once all cleanup has run.
    override fun dispose() {
        disposeComponents()

        localPlayer.resetPlayer()
        resetPlayers()
        sourceRegistry.dispose()
        store.removeTrack(PlaybackReducer::class, null)

        eventEmitter.emit(PlayerEvent.Inactive())
    }

    // Optional components such as the playlist disposable and the cast subtitle and track syncs
    // are skipped when null.
    private fun disposeComponents() {
        localSourceLoader.dispose()

        playlistDisposable?.dispose()
        bufferSettingsProcessingService.dispose()
        playbackProcessingService.dispose()
        playheadModeProcessingService.dispose()
        metadataService.dispose()
        playlistTransitioningService.dispose()

        // Translators and Handlers
        exoPlayerPlaybackStateTranslator.dispose()
        activePeriodTranslator.dispose()
        playbackQualityTranslator.dispose()
        subtitleController?.dispose()
        trackController?.dispose()
        externallyControlledSubtitleHandler.dispose()
        playbackTimeTranslator.dispose()

        // Other subcomponents too
        startOffsetService.dispose()
    }

    // Commands and play/pause state go to the cast player while casting or connecting. Without remoteControl or castPlayer they always go to the local player.
    private val player: Playback
        get() = if (remoteControl != null && castPlayer != null && (remoteControl.isCasting || remoteControl.isConnecting())) castPlayer else localPlayer

    // Readouts use the cast player only when isCasting is set. While only connecting,
    // commands go to the cast player while readouts still come from the local player.
    private val remotePlayer: Playback
        get() = if (remoteControl != null && castPlayer != null && remoteControl.isCasting) castPlayer else localPlayer

    // The local player is fully disposed. The cast player is disposed and the cast source
    // controller released only when they were provided.
    private fun resetPlayers() {
        localPlayer.disposeAll()
        castPlayer?.dispose()
        castSourceController?.release()
    }
}
