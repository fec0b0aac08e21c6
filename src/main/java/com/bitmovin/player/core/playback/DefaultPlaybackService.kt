/*
 * Bridges content-playback calls onto the underlying media3 player and the seek and time-shift
 * helpers, and turns media3 listener callbacks into player events. The constructor subscribes to
 * DVR-window events and attaches two listeners. dispose detaches them, cancels the main scope and
 * sets a flag that makes later DVR events a no-op. Dropped frames, the DVR-exceeded flag and
 * playback speed live in mutable fields, and seeks route through seekInternal, which first
 * re-initializes the shared store when playback has finished.
 */
package com.bitmovin.player.core.playback

import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.exoplayer.analytics.AnalyticsListener
import com.bitmovin.player.api.SeekMode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.playlist.ReplayMode
import com.bitmovin.player.base.internal.util.createMainScope
import com.bitmovin.player.core.dispatch.DispatchListener
import com.bitmovin.player.core.drm2.PlayerApi
import com.bitmovin.player.core.live.SeekTarget
import com.bitmovin.player.core.playback2.PlaybackState
import com.bitmovin.player.core.playback2.isActiveState
import com.bitmovin.player.core.session.CoroutineScopeProvider
import com.bitmovin.player.core.source.TimeConverter
import com.bitmovin.player.core.state.PlaybackStateSource
import com.bitmovin.player.core.state.initialize
import com.bitmovin.player.core.state.play
import kotlinx.coroutines.cancel

internal class DefaultPlaybackService(
    coroutineScope: CoroutineScopeProvider,
    private val store: PlaybackStateSource,
    private val eventEmitter: DispatchListener,
    private val configService: PlayerConfigService,
    private val exoPlayer: PlayerApi,
    private val sourceProvider: SourceList,
    private val timeShiftService: Seeker,
    private val seekService: SeekTarget,
) : PlaybackController {

    private var resumePending: Boolean = false
    private var droppedFrames: Int = 0
    private var dvrExceeded: Boolean = false
    private val mainScope = coroutineScope.createMainScope()
    private var disposed = false
    /**
     * Read fresh on each access, so every check sees the store's current state rather than a
     * snapshot.
     */
    private val playbackState get() = store.playbackState.state.value

    private val playerListener: Player.Listener = object : Player.Listener {
        override fun onRenderedFirstFrame() {
            eventEmitter.emit(PlayerEvent.RenderFirstFrame())
        }
    }

    private val analyticsListener: AnalyticsListener = object : AnalyticsListener {
        override fun onVideoSizeChanged(
            eventTime: AnalyticsListener.EventTime,
            videoSize: VideoSize,
        ) {
            // Computes the display aspect ratio, not the raw pixel ratio: a 1440x1080 frame with
            // pixelWidthHeightRatio 1.333 gives 1440 × 1.333 / 1080 ≈ 1.78. Zero height falls back
            // to 1 instead of dividing by zero, and an unknown size emits no event at all.
            val pixelAspectRatio = when {
                videoSize == VideoSize.UNKNOWN -> null
                videoSize.height == 0 -> 1f
                else -> videoSize.width * videoSize.pixelWidthHeightRatio / videoSize.height
            }

            pixelAspectRatio?.let {
                eventEmitter.emit(PlayerEvent.VideoSizeChanged(videoSize.width, videoSize.height, it))
            }
        }

        override fun onDroppedVideoFrames(
            eventTime: AnalyticsListener.EventTime,
            droppedFrames: Int,
            elapsedMs: Long,
        ) {
            // Keeps a running total for getDroppedVideoFrames, so batches of 3 then 2 give 5. The
            // emitted event carries only this batch and its elapsed time converted to seconds.
            setDroppedFrames(getDroppedVideoFrames() + droppedFrames)
            eventEmitter.emit(PlayerEvent.DroppedVideoFrames(droppedFrames, TimeConverter.millisToSeconds(elapsedMs)))
        }
    }

    init {
        eventEmitter.on(PlayerEvent.DvrWindowExceeded::class, ::onDvrWindowExceeded)
        // Starts with zero dropped frames and no pending DVR return before either listener is
        // attached.
        resetState()
        exoPlayer.addListener(playerListener)
        exoPlayer.addAnalyticsListener(analyticsListener)
    }

    override fun dispose() {
        // onDvrWindowExceeded returns early once disposed is set, so a DVR event delivered after
        // teardown changes nothing.
        mainScope.cancel()
        eventEmitter.off(::onDvrWindowExceeded)
        exoPlayer.removeListener(playerListener)
        exoPlayer.removeAnalyticsListener(analyticsListener)
        disposed = true
    }

    override fun isLive(): Boolean = exoPlayer.isCurrentMediaItemLive

    private var playbackSpeed: Float = 1.0f

    override fun getPlaybackSpeed(): Float = playbackSpeed

    override fun setPlaybackSpeed(value: Float) {
        // Zero or negative speeds are ignored. The current pitch is reused so that only the speed
        // changes.
        if (value <= 0.0f) return

        playbackSpeed = value
        exoPlayer.playbackParameters = PlaybackParameters(value, exoPlayer.playbackParameters.pitch)
    }

    override fun getPlaybackState(): Int = exoPlayer.playbackState

    override fun stop() {
        exoPlayer.stop()
    }

    override fun setSeekMode(value: SeekMode) {
        exoPlayer.setSeekParameters(value.toSeekParameters())
    }

    override fun pause() {
        exoPlayer.playWhenReady = false
    }

    override fun play() {
        exoPlayer.playWhenReady = true

        // A DVR overflow that arrived while playback was not active is deferred until here, where
        // resuming jumps back to live.
        if (dvrExceeded) {
            returnToLive()
        }
    }

    override fun getDroppedVideoFrames(): Int {
        return droppedFrames
    }

    override fun seek(position: Double) {
        timeShiftWithFlag(position, true)
    }

    override fun seekWithFlag(position: Double, flag: Boolean) {
        timeShiftService.timeShift(position, flag, null)
        // Any seek or time shift routed through here clears a pending DVR return, so a later
        // play() does not move the position again.
        dvrExceeded = false
    }

    override fun timeShift(offset: Double) {
        seekWithFlag(offset, true)
    }

    override fun timeShiftWithFlag(position: Double, flag: Boolean) {
        seekInternal(sourceProvider.source, position, flag)
    }

    override fun schedule(target: CoreSource, position: Double) {
        return seekInternal(target, position, true)
    }

    override fun replay() {
        // Replay restarts at position 0 of the last source only for ReplayMode.LastSource, and
        // every other mode uses the first source. Both last() and first() throw on an empty source
        // list.
        val source = when (configService.playlistOptions.replayMode) {
            ReplayMode.LastSource -> {
                sourceProvider.sources.last()
            }
            else -> sourceProvider.sources.first()
        }

        seekService.seekTo(source, 0.0, false)
        play(store, eventEmitter)
    }

    private fun onDvrWindowExceeded(@Suppress("UNUSED_PARAMETER") event: PlayerEvent.DvrWindowExceeded) {
        if (disposed) return
        dvrExceeded = true
        // During active playback the return to live happens at once. Otherwise the flag stays set
        // and play() handles it.
        if (playbackState.isActiveState()) {
            returnToLive()
        }
    }

    private fun seekInternal(source: CoreSource, seconds: Double, flag: Boolean) {
        // A finished session is re-initialized in the store before seeking, so playback can leave
        // the Finished state.
        if (playbackState == PlaybackState.Finished) {
            initialize(store)
        }

        seekService.seekTo(source, seconds, flag)
    }

    private fun setDroppedFrames(value: Int) {
        droppedFrames = value
    }

    private fun resetState() {
        setDroppedFrames(0)
        dvrExceeded = false
        resumePending = false
    }

    private fun returnToLive() {
        // Clears the flag before time-shifting to offset 0, which goes through seekWithFlag to the
        // time-shift helper with the flag set to true.
        dvrExceeded = false
        timeShift(0.0)
    }
}
