package com.bitmovin.player.core.playback

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.SurfaceHolder
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.Tracks
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.deficiency.PlayerErrorCode
import com.bitmovin.player.api.deficiency.SourceErrorCode
import com.bitmovin.player.api.event.Event
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.source.LoadingState
import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.base.internal.util.BitmovinCoroutineScope
import com.bitmovin.player.core.analytics.ReadingPeriodAnalyticsCollector
import com.bitmovin.player.core.deficiency.DeficiencyService
import com.bitmovin.player.core.dispatch.PlayerEventDispatcher
import com.bitmovin.player.core.drm2.ExoPlayerConfig
import com.bitmovin.player.core.drm2.RendererReportProcessor
import com.bitmovin.player.core.renderer.BitmovinRenderersFactory
import com.bitmovin.player.core.source.ComponentFactory
import com.bitmovin.player.core.source.LocalSource
import kotlinx.coroutines.cancel

/**
 * The local playback of one player on media3's ExoPlayer, built with the SDK's renderers. It plays the
 * loaded [LocalSource] and turns ExoPlayer's callbacks into the player's events: SourceEvent.Load/Loaded,
 * Ready, Play, Playing, TimeChanged (every TweaksConfig.timeChangedInterval while playing), Paused,
 * StallStarted/StallEnded, PlaybackFinished, and SourceEvent.Error or PlayerEvent.Error on failures.
 * The AdaptationConfig's bitrate cap and initial bandwidth estimate apply to ExoPlayer's track selection.
 * Every call and every event happens on [looper], the thread the player was created on.
 */
internal class LocalPlayback(
    context: Context,
    looper: Looper,
    private val playerConfig: PlayerConfig,
    exoPlayerConfig: ExoPlayerConfig,
    private val eventEmitter: PlayerEventDispatcher,
) : LocalSource.Attachment {
    private val handler = Handler(looper)
    private val rendererScope = BitmovinCoroutineScope.create("Renderers")
    private val analyticsCollector = ReadingPeriodAnalyticsCollector()
    private val deficiencyService = object : DeficiencyService {
        override fun emitPlayerError(errorEvent: PlayerEvent.Error) = eventEmitter.emit(errorEvent)
        override fun emitPlayerWarning(warningEvent: PlayerEvent.Warning) = eventEmitter.emit(warningEvent)
    }
    private val rendererReports = RendererReportProcessor(rendererScope, analyticsCollector, deficiencyService)
    private val httpDataSourceFactory = DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true)
    private val player: ExoPlayer = ComponentFactory()
        .createPlayerBuilder(context, BitmovinRenderersFactory(context, eventEmitter, rendererReports, exoPlayerConfig))
        .setLooper(looper)
        .setAnalyticsCollector(analyticsCollector)
        .setAudioAttributes(AudioAttributes.DEFAULT, exoPlayerConfig.shouldHandleAudioFocus)
        .setHandleAudioBecomingNoisy(exoPlayerConfig.shouldHandleWhenAudioBecomingNoisy)
        .setMediaSourceFactory(DefaultMediaSourceFactory(DefaultDataSource.Factory(context, httpDataSourceFactory)))
        .setBandwidthMeter(
            DefaultBandwidthMeter.Builder(context).apply {
                playerConfig.adaptationConfig.initialBandwidthEstimateOverride?.let(::setInitialBitrateEstimate)
            }.build(),
        )
        .build()

    private var source: LocalSource? = null
    private var ready = false
    private var stalled = false
    private val timeChangedIntervalMs = (playerConfig.tweaksConfig.timeChangedInterval * 1000).toLong().coerceAtLeast(1)
    private val timeChanged = object : Runnable {
        override fun run() {
            eventEmitter.emit(PlayerEvent.TimeChanged(currentTime))
            handler.postDelayed(this, timeChangedIntervalMs)
        }
    }

    init {
        if (playerConfig.playbackConfig.isMuted) player.volume = 0f
        // The app caps the video bitrate this way (data saving on mobile networks).
        player.trackSelectionParameters = player.trackSelectionParameters.buildUpon()
            .setMaxVideoBitrate(playerConfig.adaptationConfig.maxSelectableVideoBitrate)
            .build()
        player.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) = onStateChanged(playbackState)

            override fun onIsPlayingChanged(isPlaying: Boolean) {
                handler.removeCallbacks(timeChanged)
                if (isPlaying) {
                    eventEmitter.emit(PlayerEvent.Playing(currentTime))
                    handler.postDelayed(timeChanged, timeChangedIntervalMs)
                }
            }

            override fun onTimelineChanged(timeline: Timeline, reason: Int) {
                if (reason == Player.TIMELINE_CHANGE_REASON_SOURCE_UPDATE && !timeline.isEmpty) {
                    source?.loadingState = LoadingState.Loaded
                }
            }

            override fun onPlayerError(error: PlaybackException) = onError(error)
        })
    }

    val currentTime: Double get() = player.currentPosition / 1000.0
    val isPlaying: Boolean get() = player.isPlaying || (player.playWhenReady && stalled)
    val isPaused: Boolean get() = ready && !player.playWhenReady
    val isLive: Boolean get() = player.isCurrentMediaItemLive

    override val duration: Double
        get() = if (isLive) Double.POSITIVE_INFINITY else player.duration.takeIf { it != C.TIME_UNSET }?.div(1000.0) ?: -1.0

    /** Live only: how far (negative seconds) the playhead is behind the live edge. */
    val timeShift: Double
        get() = if (isLive) (player.currentPosition - player.duration.coerceAtLeast(0)) / 1000.0 else 0.0

    /** Live only: the furthest the playhead can go behind the live edge (negative seconds). */
    val maxTimeShift: Double
        get() = if (isLive) -player.duration.coerceAtLeast(0) / 1000.0 else 0.0

    fun load(source: LocalSource) {
        this.source = source
        ready = false
        stalled = false
        source.attachment = this
        source.loadingState = LoadingState.Loading
        val config = source.config
        val mimeType = when (config.type) {
            SourceType.Dash -> MimeTypes.APPLICATION_MPD
            SourceType.Hls -> MimeTypes.APPLICATION_M3U8
            SourceType.Smooth -> MimeTypes.APPLICATION_SS
            else -> null
        }
        val mediaItem = MediaItem.Builder().setUri(config.url).setMimeType(mimeType).build()
        val startOffset = config.options.startOffset
        if (startOffset != null) player.setMediaItem(mediaItem, (startOffset * 1000).toLong().coerceAtLeast(0))
        else player.setMediaItem(mediaItem)
        player.prepare()
        if (playerConfig.playbackConfig.isAutoplayEnabled) play()
    }

    fun unload() {
        val source = source ?: return
        handler.removeCallbacks(timeChanged)
        player.stop()
        player.clearMediaItems()
        source.attachment = null
        source.loadingState = LoadingState.Unloaded
        this.source = null
        ready = false
        stalled = false
        emitSourceEvent(source, SourceEvent.Unloaded(source))
    }

    fun play() {
        if (source == null || player.playWhenReady) return
        if (player.playbackState == Player.STATE_ENDED) player.seekTo(0)
        eventEmitter.emit(PlayerEvent.Play(currentTime))
        player.playWhenReady = true
    }

    fun pause() {
        if (source == null || !player.playWhenReady) return
        player.playWhenReady = false
        eventEmitter.emit(PlayerEvent.Paused(currentTime))
    }

    fun seek(time: Double) {
        if (source == null || isLive) return
        player.seekTo((time * 1000).toLong().coerceAtLeast(0))
    }

    fun timeShift(offset: Double) {
        if (source == null || !isLive) return
        player.seekTo((player.duration + offset * 1000).toLong().coerceAtLeast(0))
    }

    private var surfaceHolder: SurfaceHolder? = null

    fun setVideoSurfaceHolder(holder: SurfaceHolder?) {
        surfaceHolder?.let(player::clearVideoSurfaceHolder)
        surfaceHolder = holder
        holder?.let(player::setVideoSurfaceHolder)
    }

    fun release() {
        unload()
        handler.removeCallbacks(timeChanged)
        rendererReports.dispose()
        rendererScope.cancel()
        player.release()
    }

    private fun onStateChanged(state: Int) {
        val source = source ?: return
        when (state) {
            Player.STATE_READY -> {
                if (!ready) {
                    ready = true
                    source.loadingState = LoadingState.Loaded
                    emitSourceEvent(source, SourceEvent.Loaded(source))
                    eventEmitter.emit(PlayerEvent.Ready())
                }
                if (stalled) {
                    stalled = false
                    eventEmitter.emit(PlayerEvent.StallEnded())
                }
            }
            Player.STATE_BUFFERING -> if (ready && player.playWhenReady && !stalled) {
                stalled = true
                eventEmitter.emit(PlayerEvent.StallStarted())
            }
            Player.STATE_ENDED -> {
                handler.removeCallbacks(timeChanged)
                player.playWhenReady = false
                eventEmitter.emit(PlayerEvent.PlaybackFinished())
            }
        }
    }

    /** Failures of the stream (loading, parsing) are the source's; failures of decoding and others the player's. */
    private fun onError(error: PlaybackException) {
        handler.removeCallbacks(timeChanged)
        val exo = error as? ExoPlaybackException
        if (exo == null || exo.type == ExoPlaybackException.TYPE_SOURCE) {
            val cause = exo?.sourceException ?: error.cause
            val code = when {
                cause is HttpDataSource.InvalidResponseCodeException -> SourceErrorCode.HttpStatusCode
                error.errorCode == PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT -> SourceErrorCode.ConnectionTimeout
                error.errorCode == PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED -> SourceErrorCode.ConnectionFailed
                error.errorCode == PlaybackException.ERROR_CODE_IO_CLEARTEXT_NOT_PERMITTED -> SourceErrorCode.ClearTextConnection
                error.errorCode in 2000..2999 -> SourceErrorCode.Io
                error.errorCode in 6000..6999 -> SourceErrorCode.DrmGeneral
                else -> SourceErrorCode.General
            }
            val data = (cause as? HttpDataSource.InvalidResponseCodeException)?.responseCode
            emitSourceEvent(source, SourceEvent.Error(code, error.message ?: error.errorCodeName, data, error))
        } else {
            val code = if (exo.type == ExoPlaybackException.TYPE_RENDERER) PlayerErrorCode.DecoderGeneral else PlayerErrorCode.General
            eventEmitter.emit(PlayerEvent.Error(code, error.message ?: error.errorCodeName, null, error))
        }
    }

    /** A source's events reach its own listeners and the player's. */
    private fun emitSourceEvent(source: LocalSource?, event: Event) {
        source?.emit(event)
        eventEmitter.emit(event)
    }

    // Tracks of the loaded source

    private fun groups(type: Int): List<Tracks.Group> = player.currentTracks.groups.filter { it.type == type }

    private fun trackId(group: Tracks.Group, type: Int, index: Int): String =
        group.getTrackFormat(0).id ?: "${if (type == C.TRACK_TYPE_AUDIO) "audio" else "subtitle"}-$index"

    override val audioTracks: List<AudioTrack>
        get() = groups(C.TRACK_TYPE_AUDIO).mapIndexed { i, g ->
            val f = g.getTrackFormat(0)
            AudioTrack(label = f.label, id = trackId(g, C.TRACK_TYPE_AUDIO, i), isDefault = f.selectionFlags and C.SELECTION_FLAG_DEFAULT != 0, language = f.language)
        }

    override val subtitleTracks: List<SubtitleTrack>
        get() = groups(C.TRACK_TYPE_TEXT).mapIndexed { i, g ->
            val f = g.getTrackFormat(0)
            SubtitleTrack(mimeType = f.sampleMimeType, label = f.label, id = trackId(g, C.TRACK_TYPE_TEXT, i), isDefault = f.selectionFlags and C.SELECTION_FLAG_DEFAULT != 0, language = f.language, isForced = f.selectionFlags and C.SELECTION_FLAG_FORCED != 0)
        }

    override val selectedAudioTrack: AudioTrack?
        get() = groups(C.TRACK_TYPE_AUDIO).indexOfFirst { it.isSelected }.takeIf { it >= 0 }?.let { audioTracks[it] }

    override val selectedSubtitleTrack: SubtitleTrack?
        get() = groups(C.TRACK_TYPE_TEXT).indexOfFirst { it.isSelected }.takeIf { it >= 0 }?.let { subtitleTracks[it] }

    override fun selectAudioTrack(trackId: String) = select(C.TRACK_TYPE_AUDIO, trackId)

    override fun selectSubtitleTrack(trackId: String?) {
        if (trackId == null) {
            player.trackSelectionParameters = player.trackSelectionParameters.buildUpon()
                .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, true).build()
        } else {
            select(C.TRACK_TYPE_TEXT, trackId)
        }
    }

    private fun select(type: Int, trackId: String) {
        val groups = groups(type)
        val group = groups.withIndex().firstOrNull { (i, g) -> trackId(g, type, i) == trackId }?.value ?: return
        player.trackSelectionParameters = player.trackSelectionParameters.buildUpon()
            .setTrackTypeDisabled(type, false)
            .setOverrideForType(TrackSelectionOverride(group.mediaTrackGroup, 0))
            .build()
    }
}
