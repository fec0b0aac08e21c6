/*
 * Implements playback control for a Cast receiver by turning player calls into remote media client
 * commands, cast messages or queue loads, and turning receiver state reports back into store
 * actions and player events. Play, pause, plain seek and stop run on the main handler against the
 * connected Cast session and do nothing without one. When the store reports playback as Finished,
 * seek and schedule instead reload the whole source list at a chosen index and re-initialize the
 * store. The last receiver-reported PlayerState is cached and backs isLive, dropped frames and the
 * ExoPlayer-style state, and the listeners registered in init are removed in dispose.
 */
package com.bitmovin.player.core.playback

import android.os.Handler
import androidx.media3.common.Player
import com.bitmovin.player.api.SeekMode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.playlist.PlaylistConfig
import com.bitmovin.player.api.playlist.ReplayMode
import com.bitmovin.player.casting.PlayerState
import com.bitmovin.player.core.cast.CastPlayback
import com.bitmovin.player.core.cast.CastQueueController
import com.bitmovin.player.core.cast.CastContextUtils.getConnectedCastSession
import com.bitmovin.player.core.cast.subscribe
import com.bitmovin.player.core.cast.unsubscribe
import com.bitmovin.player.core.dispatch.DispatchListener
import com.bitmovin.player.core.dispatch.emitIncorrectApiUsage
import com.bitmovin.player.core.internal.ThreadingUtil
import com.bitmovin.player.core.playback2.PlaybackState
import com.bitmovin.player.core.playback2.isActiveState
import com.bitmovin.player.core.source.TimeConverter
import com.bitmovin.player.core.state.PlaybackStateSource
import com.bitmovin.player.core.state.PlayerAction
import com.bitmovin.player.core.state.initialize
import com.bitmovin.player.event.PrivateCastEvent
import com.google.android.gms.cast.MediaSeekOptions
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.cast.framework.CastStateListener

internal class CastPlayerController(
    private val store: PlaybackStateSource,
    private val sourceProvider: SourceList,
    private val remoteSourceLoader: CastQueueController,
    private val castContext: CastContext,
    private val castMessagingService: CastPlayback,
    private val mainHandler: Handler,
    private val eventEmitter: DispatchListener,
    private val configService: PlayerConfigService,
) : PlaybackController {

    /**
     * Last cast state seen; because it starts at NO_DEVICES_AVAILABLE, the first report of any
     * other state emits CastAvailable.
     */
    private var castState = CastState.NO_DEVICES_AVAILABLE

    private val castStateListener = CastStateListener(::castStateChanged)

    /**
     * The getter returns this locally held value, not one read back from the receiver; it is reset
     * to 1.0 at construction, on CastStarted and on dispose.
     */
    private var currentPlaybackSpeed: Float = 1.0f

    override fun getPlaybackSpeed(): Float = currentPlaybackSpeed

    override fun setPlaybackSpeed(value: Float) {
        // Zero and negative speeds are dropped silently, so neither the stored value nor the
        // receiver changes.
        if (value <= 0f) {
            return
        }
        currentPlaybackSpeed = value
        castMessagingService.setPlaybackSpeed(value)
    }

    /**
     * Replaced by each PrivateCastEvent.PlayerState report; the default instance is used until the
     * receiver first reports.
     */
    private var playerState: PlayerState = PlayerState()

    /**
     * Registers three listeners that dispose removes again, so any listener added here needs a
     * matching removal there.
     */
    init {
        resetPlaybackSpeed()
        eventEmitter.on(PlayerEvent.CastStarted::class, ::castStarted)
        castMessagingService.subscribe(PrivateCastEvent.PlayerState::class, ::syncRemotePlayerState)
        castContext.addCastStateListener(castStateListener)
    }

    override fun isLive() = playerState.isLive

    override fun getDroppedVideoFrames() = playerState.droppedFrames

    /** ExoPlayer's playback state of the receiver's last reported state. */
    override fun getPlaybackState(): Int = when {
        // Checks run in order, so an ended state reads as STATE_ENDED even if buffering is also
        // set, and READY needs media status with neither ended nor buffering set.
        playerState.hasEnded -> Player.STATE_ENDED
        playerState.isBuffering -> Player.STATE_BUFFERING
        playerState.hasMediaStatus -> Player.STATE_READY
        else -> Player.STATE_IDLE
    }

    override fun stop() {
        ThreadingUtil.runOnMainThread(mainHandler) { getConnectedCastSession(castContext)?.remoteMediaClient?.stop() }
    }

    override fun replay() {
        val sources = sourceProvider.sources
        // LastSource restarts at the final index, e.g. index 2 of three sources; every other mode
        // restarts at index 0, always with autoplay and start time 0.
        val lastIdx = when (configService.playlistOptions.replayMode) {
            ReplayMode.LastSource -> sources.size - 1
            else -> 0
        }

        loadPlaylist(remoteSourceLoader, sources, lastIdx, true, 0.0)
    }

    override fun play() {
        ThreadingUtil.runOnMainThread(mainHandler) { playCastSession(this) }
    }

    override fun pause() {
        ThreadingUtil.runOnMainThread(mainHandler) { pauseCastSession(this) }
    }

    override fun seek(to: Double) {
        // Seeks are ignored for live content.
        if (isLive) return
        // Once finished, the receiver is reloaded at the last source with the target as start time
        // and without autoplay, and the store is re-initialized instead of seeking the remote
        // client.
        if (playbackState == PlaybackState.Finished) {
            val sources = sourceProvider.sources
            loadPlaylist(remoteSourceLoader, sources, sources.size - 1, false, to)
            initialize(store)
        } else {
            ThreadingUtil.runOnMainThread(mainHandler) { seekCastSession(this, to) }
        }
    }

    override fun seekWithFlag(target: Double, enableEvents: Boolean) {
        timeShift(target)
    }

    override fun schedule(to: CoreSource, offset: Double) {
        if (playbackState == PlaybackState.Finished) {
            val sources = sourceProvider.sources
            // Sources are matched by identity, so an equal but different instance is not found and
            // is reported as incorrect API usage.
            val index = sources.indexOfFirst { it === to }
            if (index == -1) {
                eventEmitter.emitIncorrectApiUsage("cannot see to non existing source")
                return
            }

            loadPlaylist(remoteSourceLoader, sources, index, false, offset)
            initialize(store)

        } else {
            // While not finished, the source and offset go straight to the cast messaging service.
            castMessagingService.load(to, offset)
        }
    }

    override fun setSeekMode(mode: SeekMode) {
        // Seek mode is ignored for cast playback
    }

    override fun timeShift(to: Double) {
        castMessagingService.timeShift(to)
    }

    override fun timeShiftWithFlag(target: Double, enableEvents: Boolean) {
        seek(target)
    }

    /**
     * Reads the store on every access, so each caller sees the state at that moment.
     */
    private val playbackState
        get() = store.playbackState.state.value

    private fun loadPlaylist(
        loader: CastQueueController,
        list: List<CoreSource>,
        startIndex: Int,
        autoplay: Boolean,
        startTime: Double
    ) {
        loader.loadPlaylist(PlaylistConfig(list), getPlaybackSpeed().toDouble(), autoplay, startIndex, startTime, true)
    }

    private fun castStarted(ignored: PlayerEvent.CastStarted) {
        resetPlaybackSpeed()
    }

    private fun syncRemotePlayerState(state: PrivateCastEvent.PlayerState) {
        // Captured before any dispatch below, so it reflects the store state from before this
        // report.
        val canEmitEventImmediately = playbackState.isActiveState()
        val prevPlayerState = playerState
        playerState = state.playerState
        // Only the first matching transition is handled per report, with ended taking precedence
        // over playing and playing over paused; a repeated report of an unchanged flag dispatches
        // nothing.
        when {
            playerState.hasEnded && !prevPlayerState.hasEnded -> {
                store.dispatch(PlayerAction.UpdatePlaybackAction(PlaybackState.Finished))
            }
            playerState.isPlaying && !prevPlayerState.isPlaying -> {
                store.dispatch(PlayerAction.UpdatePlaybackAction(PlaybackState.Play))

                // Play is emitted here only when the store was not already in an active state
                // before this report.
                if (!canEmitEventImmediately) {
                    eventEmitter.emit(PlayerEvent.Play(state.playerState.currentTime))
                }

                store.dispatch(PlayerAction.UpdatePlaybackAction(PlaybackState.Playing))
            }
            playerState.isPaused && !prevPlayerState.isPaused -> {
                store.dispatch(PlayerAction.UpdatePlaybackAction(PlaybackState.Paused))

                // Paused and CastPaused are emitted here only when the store was in an active
                // state before this report.
                if (canEmitEventImmediately) {
                    eventEmitter.emit(PlayerEvent.Paused(state.playerState.currentTime))
                    eventEmitter.emit(PlayerEvent.CastPaused())
                }
            }
        }
    }

    private fun resetPlaybackSpeed() {
        currentPlaybackSpeed = 1.0f
    }

    private fun castStateChanged(mCastState: Int) {
        // Repeated reports of the same state are ignored; CastAvailable is emitted when the state
        // moves away from or to NO_DEVICES_AVAILABLE, and other transitions are only recorded.
        if (mCastState == castState) return
        when {
            castState == CastState.NO_DEVICES_AVAILABLE -> eventEmitter.emit(PlayerEvent.CastAvailable())
            mCastState == CastState.NO_DEVICES_AVAILABLE -> eventEmitter.emit(PlayerEvent.CastAvailable())
        }
        castState = mCastState
    }

    override fun dispose() {
        eventEmitter.off(::castStarted)
        castContext.removeCastStateListener(castStateListener)
        castMessagingService.unsubscribe(::syncRemotePlayerState)
        resetPlaybackSpeed()
    }

    companion object {
        /**
         * These helpers take the controller explicitly and are called through the main handler;
         * each does nothing when no Cast session is connected.
         */
        private fun pauseCastSession(castPlayer: CastPlayerController) {
            getConnectedCastSession(castPlayer.castContext)?.remoteMediaClient?.run {
                // The command is sent only when the remote client is not already in the requested
                // state.
                if (!isPaused) pause()
            }
        }

        private fun playCastSession(castPlayer: CastPlayerController) {
            getConnectedCastSession(castPlayer.castContext)?.remoteMediaClient?.run {
                if (!isPlaying) play()
            }
        }

        private fun seekCastSession(castPlayer: CastPlayerController, target: Double) {
            getConnectedCastSession(castPlayer.castContext)?.remoteMediaClient?.run {
                // Negative targets are clamped to 0 before TimeConverter turns them into the
                // milliseconds the seek options take.
                seek(MediaSeekOptions.Builder().setPosition(
                    TimeConverter.toMilliseconds(
                        target.coerceAtLeast(0.0))).build())
            }
        }
    }
}
