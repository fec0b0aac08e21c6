/*
 * Wraps one media3 ExoPlayer, built once in init from a component factory with the given track
 * selector, load control, bandwidth meter, analytics collector and live speed control, and exposes
 * it through PlayerApi. Most calls are forwarded by runOnAppThread, which blocks the caller until
 * the player's application-looper thread has run them. The live-offset methods and the second half
 * of the renderer toggle instead suspend onto the playback looper. Added listeners are also kept
 * in sets so that release can detach them, and the most recent video output is recorded. Once
 * release has run, the released flag makes the listener and frame-metadata calls do nothing.
 */
package com.bitmovin.player.core.drm2

import android.content.Context
import android.os.Looper
import android.view.Surface
import android.view.SurfaceHolder
import android.view.TextureView
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.Tracks
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.LoadControl
import androidx.media3.exoplayer.RendererCapabilities
import androidx.media3.exoplayer.SeekParameters
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.video.VideoFrameMetadataListener
import com.bitmovin.player.base.internal.util.createMainScope
import com.bitmovin.player.core.analytics.ReadingPeriodAnalyticsCollector
import com.bitmovin.player.core.dispatch.DispatchListener
import com.bitmovin.player.core.http.TransferListenerBandwidthMeter
import com.bitmovin.player.core.renderer.BitmovinRenderersFactory
import com.bitmovin.player.core.renderer.BitmovinVideoRenderer
import com.bitmovin.player.base.internal.util.BitmovinCoroutineScope
import com.bitmovin.player.core.source.DownloadServiceIntentFactory
import com.bitmovin.player.core.source.toMilliseconds
import com.bitmovin.player.core.state.PlayerStateSource
import com.bitmovin.player.core.state.getActiveVolume
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * Most constructor arguments are used only while building the player in init; loadControl and
 * rendererReportProcessor are kept, the latter so that release can dispose it.
 */
internal class ExoPlayerAdapter(
    context: Context,
    store: PlayerStateSource,
    coroutineScope: BitmovinCoroutineScope,
    eventEmitter: DispatchListener,
    trackSelector: DefaultTrackSelector,
    loadControl: LoadControl,
    analyticsCollector: ReadingPeriodAnalyticsCollector,
    rendererReportProcessor: DecoderPerformanceReporter,
    renderersFactory: BitmovinRenderersFactory,
    bandwidthMeter: TransferListenerBandwidthMeter,
    exoPlayerConfig: ExoPlayerConfig,
) : PlayerApi {
    private var loadControl: LoadControl = loadControl
    private val rendererReportProcessor: DecoderPerformanceReporter = rendererReportProcessor
    /**
     * This one factory object supplies the player builder, the live speed control and both
     * looper-backed dispatchers.
     */
    private val dispatcherFactory = DownloadServiceIntentFactory.createComponentFactory()
    private val scope = coroutineScope.createMainScope()
    /**
     * The same instance is handed to the builder and later overridden or read by resolvePosition,
     * resolveAsync and awaitAsync, so those calls act on the speed logic the player actually uses.
     */
    private val livePlaybackSpeedControl = dispatcherFactory.createSpeedControl()
    /**
     * Lazy because both dispatchers wrap the player's loopers, and player is assigned only later
     * in init; they are created by the first runOnAppThread or runOnPlaybackThread call, which
     * comes after build().
     */
    private val appThreadDispatcher: MainCoroutineDispatcher by lazy { createAppThreadDispatcher() }
    private val playbackThreadDispatcher: MainCoroutineDispatcher by lazy { createPlaybackThreadDispatcher() }

    /**
     * Immutable sets replaced on each add or remove; they record which listeners
     * removeTrackedListeners must detach from the player.
     */
    private var playerListeners = setOf<Player.Listener>()
    private var analyticsListeners = setOf<AnalyticsListener>()
    /**
     * At most one of these three outputs is non-null: each video setter and clearVideoSurface
     * nulls the other two.
     */
    private var surface: Surface? = null
    private var surfaceHolder: SurfaceHolder? = null
    private var textureView: TextureView? = null
    private val player: ExoPlayer
    /**
     * Set first in release; after that, the add/remove listener methods and the frame-metadata
     * listener methods return without touching the player.
     */
    private var released = false

    init {
        val builder = dispatcherFactory.createPlayerBuilder(context, renderersFactory)
            .setTrackSelector(trackSelector)
            .setLoadControl(this.loadControl)
            .setBandwidthMeter(bandwidthMeter)
            .setUseLazyPreparation(false)
            .setAnalyticsCollector(analyticsCollector)
            .setAudioAttributes(AudioAttributes.DEFAULT, exoPlayerConfig.shouldHandleAudioFocus)
            .setHandleAudioBecomingNoisy(exoPlayerConfig.shouldHandleWhenAudioBecomingNoisy)
            .setLivePlaybackSpeedControl(this.livePlaybackSpeedControl)

        // Each timeout is applied only when configured, and a null value leaves the builder's own
        // default; durations are converted to milliseconds as the builder methods take them.
        exoPlayerConfig.detachSurfaceTimeout?.let { builder.setDetachSurfaceTimeoutMs(it.toMilliseconds()) }
        exoPlayerConfig.releasePlayerTimeout?.let { builder.setReleaseTimeoutMs(it.toMilliseconds()) }

        player = builder.build()
        addTrackedListeners()

        when {
            surface != null -> {
                runOnAppThread {
                    player.setVideoSurface(surface)
                }
            }
            surfaceHolder != null -> {
                runOnAppThread {
                    player.setVideoSurfaceHolder(surfaceHolder)
                }
            }
            textureView != null -> {
                runOnAppThread {
                    player.setVideoTextureView(textureView)
                }
            }
        }

        // The initial state goes through the public setters, so each step runs via runOnAppThread:
        // default speed and pitch, paused playback, and default seek parameters.
        setPlaybackParameters(PlaybackParameters.DEFAULT)
        // The stored volume is on a 0–100 scale and maps to ExoPlayer's 0–1 scale: a value of 75
        // gives 0.75, and muted gives 0 whatever the value is; setVolume then clamps anything
        // outside 0..1.
        setVolume(store.renderer.getActiveVolume().let { if (it.muted) 0f else it.value / 100f })
        setPlayWhenReady(false)
        setSeekParameters(SeekParameters.DEFAULT)
    }

    /**
     * Listener removal runs on the calling thread and happens before the player is released; only
     * player.release() itself is run through runOnAppThread.
     */
    private fun releaseExoPlayer() {
        removeTrackedListeners()
        runOnAppThread {
            player.release()
        }
    }

    private fun removeTrackedListeners() {
        analyticsListeners.forEach { player.removeAnalyticsListener(it) }
        playerListeners.forEach { player.removeListener(it) }
    }

    private fun addTrackedListeners() {
        analyticsListeners.forEach { player.addAnalyticsListener(it) }
        playerListeners.forEach { player.addListener(it) }
    }

    /**
     * Called by release after releaseExoPlayer, once the sets are no longer needed for detaching.
     */
    private fun clearTrackedListeners() {
        playerListeners = setOf()
        analyticsListeners = setOf()
    }

    /**
     * Handler-backed dispatcher on the player's application looper; runOnAppThread uses its
     * immediate variant.
     */
    private fun createAppThreadDispatcher(): MainCoroutineDispatcher {
        return dispatcherFactory.createHandlerWrapper(
            player.applicationLooper,
            "ExoPlayer app thread dispatcher",
        )
    }

    private fun createPlaybackThreadDispatcher(): MainCoroutineDispatcher {
        return dispatcherFactory.createHandlerWrapper(
            player.playbackLooper,
            "ExoPlayer playback thread dispatcher",
        )
    }

    /**
     * Copies the current track selection parameters and sets the disabled flag for each listed
     * track type, leaving all other settings as they were. For example, {C.TRACK_TYPE_TEXT} with
     * disabled=true turns text off and leaves audio and video unchanged. An empty set returns
     * without blocking or touching the player.
     */
    private fun applyTrackTypes(trackTypes: Set<Int>, disabled: Boolean) {
        if (trackTypes.isEmpty()) {
            return
        }

        runOnAppThread {
            player.trackSelectionParameters = player.trackSelectionParameters
                .buildUpon()
                .apply {
                    trackTypes.forEach {
                        setTrackTypeDisabled(it, disabled)
                    }
                }.build()
        }
    }

    // Blocks the calling thread until the action has run on the player's application thread.
    private fun <T> runOnAppThread(action: () -> T): T {
        // The immediate dispatcher runs the action inline when the caller is already on the
        // application looper. Nested calls therefore do not wait on a thread that is itself
        // blocked, such as stop calling setPlayWhenReady or getRendererCapabilities calling
        // getRendererCount.
        return runBlocking(appThreadDispatcher.immediate) { action() }
    }

    /**
     * Suspends instead of blocking while it moves to the playback looper; T is bounded to non-null
     * types.
     */
    private suspend fun <T : Any> runOnPlaybackThread(action: () -> T): T {
        return withContext(playbackThreadDispatcher.immediate) { action() }
    }

    override fun getAudioFormat(): Format? =
        runOnAppThread { player.audioFormat }

    override fun getBufferedPosition(): Long =
        runOnAppThread { player.bufferedPosition }

    override fun getCurrentLiveOffset(): Long =
        runOnAppThread { player.currentLiveOffset }

    /**
     * Returns the same value as getPlaybackState, exposed as a property.
     */
    val state: Int
        get() = runOnAppThread { player.playbackState }

    override fun getCurrentPosition(): Long =
        runOnAppThread { player.currentPosition }

    override fun getCurrentTimeline(): Timeline =
        runOnAppThread { player.currentTimeline }

    override fun getCurrentTracks(): Tracks =
        runOnAppThread { player.currentTracks }

    override fun getDuration(): Long =
        runOnAppThread { player.duration }

    /**
     * The order matters. released is set first, so listener calls made during teardown are
     * ignored. Next the scope and the reporter are shut down, then listeners are detached and the
     * player released, and only then are the tracked sets emptied.
     */
    override fun release() {
        released = true
        scope.cancel()
        rendererReportProcessor.dispose()

        releaseExoPlayer()
        clearTrackedListeners()
    }

    override fun seekTo(mediaItemIndex: Int, positionMs: Long) {
        runOnAppThread { player.seekTo(mediaItemIndex, positionMs) }
    }

    override fun seekTo(positionMs: Long) {
        runOnAppThread { player.seekTo(positionMs) }
    }

    override fun getPlaybackSuppressionReason(): Int =
        runOnAppThread { player.playbackSuppressionReason }

    override fun clearMediaItems() {
        runOnAppThread { player.clearMediaItems() }
    }

    override fun getVideoFormat(): Format? =
        runOnAppThread { player.videoFormat }

    override fun prepare() {
        runOnAppThread { player.prepare() }
    }

    override fun setDisabledRenderers(trackTypes: Set<Int>) {
        applyTrackTypes(trackTypes, true)
    }

    override fun setEnabledRenderers(trackTypes: Set<Int>) {
        applyTrackTypes(trackTypes, false)
    }

    /**
     * The previous seek parameters are captured and restored within the same app-thread call, so
     * only this seek uses the given parameters and later seekTo calls keep the old ones.
     */
    override fun seekWithParameters(positionMs: Long, seekParameters: SeekParameters) {
        runOnAppThread {
            val previousParameters = player.seekParameters
            player.setSeekParameters(seekParameters)
            player.seekTo(positionMs)
            player.setSeekParameters(previousParameters)
        }
    }

    override fun setMediaSources(mediaSourceList: MutableList<MediaSource>, useLazyPreparation: Boolean) {
        runOnAppThread {
            // Lazy preparation is fixed when the player is built (off), so useLazyPreparation has
            // no effect; prepare runs immediately, in the same app-thread call.
            player.setMediaSources(mediaSourceList)
            player.prepare()
        }
    }

    override fun isCurrentMediaItemLive(): Boolean {
        return runOnAppThread { player.isCurrentMediaItemLive }
    }

    /**
     * The value is in microseconds and is applied on the playback looper, the thread where the
     * player uses the speed control.
     */
    override suspend fun resolvePosition(targetLiveOffsetUs: Long) {
        runOnPlaybackThread { livePlaybackSpeedControl.setTargetLiveOffsetOverrideUs(targetLiveOffsetUs) }
    }

    // Stock media3's speed control exposes only its current target offset, not the ideal or the
    // safe one, so both read that.
    override suspend fun resolveAsync(): Long {
        return runOnPlaybackThread { livePlaybackSpeedControl.targetLiveOffsetUs }
    }

    override suspend fun awaitAsync(): Long {
        return runOnPlaybackThread { livePlaybackSpeedControl.targetLiveOffsetUs }
    }

    /**
     * Toggles the rendererEnabled flag of BitmovinVideoRenderer instances rather than the player's
     * playWhenReady. Renderers are looked up on the application thread, keeping only those whose
     * flag differs from enabled. If none need changing, it returns without switching threads;
     * otherwise the flags are set on the playback looper.
     */
    override suspend fun updatePlayWhenReady(enabled: Boolean) {
        val trackedRenderers = runOnAppThread {
            findVideoRenderers(this, enabled)
        }

        if (trackedRenderers.isEmpty()) {
            return
        }

        runOnPlaybackThread {
            setRenderersEnabled(trackedRenderers, enabled)
        }
    }

    /**
     * Null listeners are ignored, and so are all listeners after release. Adding a listener that
     * is already present leaves the set unchanged, but player.addListener is still called.
     */
    override fun addAnalyticsListener(listener: AnalyticsListener?) {
        if (!released && listener != null) {
            analyticsListeners = analyticsListeners + listener
            player.addAnalyticsListener(listener)
        }
    }

    /**
     * Uses the same guards and bookkeeping as addAnalyticsListener, applied to Player.Listener
     * instances.
     */
    override fun addListener(listener: Player.Listener?) {
        if (!released && listener != null) {
            playerListeners = playerListeners + listener
            player.addListener(listener)
        }
    }

    override fun addMediaSource(index: Int, mediaSource: MediaSource) {
        runOnAppThread { player.addMediaSource(index, mediaSource) }
    }

    override fun removeMediaSource(index: Int) {
        runOnAppThread { player.removeMediaItem(index) }
    }

    /**
     * Does nothing after release; otherwise it runs on the application thread.
     */
    override fun clearVideoFrameMetadataListener(listener: VideoFrameMetadataListener) {
        if (released) {
            return
        }
        runOnAppThread { player.clearVideoFrameMetadataListener(listener) }
    }

    override fun getPlayWhenReady(): Boolean =
        runOnAppThread { player.playWhenReady }

    /**
     * Read directly without runOnAppThread; the looper reference is returned as it is.
     */
    override fun getPlaybackLooper(): Looper =
        player.playbackLooper

    override fun getPlaybackParameters(): PlaybackParameters =
        runOnAppThread { player.playbackParameters }

    override fun getPlaybackState(): Int =
        runOnAppThread { player.playbackState }

    /**
     * Builds one capabilities entry per renderer index, so a count of 4 gives indices 0..3; the
     * nested getRendererCount call runs inline on the same thread.
     */
    override fun getRendererCapabilities(): Array<RendererCapabilities> =
        runOnAppThread {
            0.until(getRendererCount()).map { rendererIndex ->
                player.getRenderer(rendererIndex).capabilities
            }.toTypedArray()
        }

    override fun getRendererCount(): Int =
        runOnAppThread { player.rendererCount }

    override fun getCurrentMediaItemIndex(): Int = runOnAppThread { player.currentMediaItemIndex }

    override fun setRepeatMode(repeatMode: Int) {
        runOnAppThread { player.repeatMode = repeatMode }
    }

    /**
     * Forgets any recorded surface, holder or texture view before detaching the output from the
     * player.
     */
    override fun clearVideoSurface() {
        surface = null
        surfaceHolder = null
        textureView = null
        runOnAppThread { player.clearVideoSurface() }
    }

    override fun getRendererType(index: Int): Int = runOnAppThread {
        player.getRendererType(index)
    }

    /**
     * Mirrors addAnalyticsListener: null listeners and calls after release are ignored, so
     * release's own bookkeeping is not disturbed.
     */
    override fun removeAnalyticsListener(listener: AnalyticsListener?) {
        if (!released && listener != null) {
            analyticsListeners = analyticsListeners - listener
            player.removeAnalyticsListener(listener)
        }
    }

    override fun removeListener(listener: Player.Listener?) {
        if (!released && listener != null) {
            playerListeners = playerListeners - listener
            player.removeListener(listener)
        }
    }

    fun removeMediaItem(index: Int) {
        runOnAppThread { player.removeMediaItem(index) }
    }

    override fun setPlayWhenReady(playWhenReady: Boolean) {
        runOnAppThread { player.playWhenReady = playWhenReady }
    }

    override fun setPlaybackParameters(playbackParameters: PlaybackParameters) {
        runOnAppThread { player.playbackParameters = playbackParameters }
    }

    override fun setSeekParameters(seekParameters: SeekParameters) {
        runOnAppThread { player.setSeekParameters(seekParameters) }
    }

    override fun setVideoFrameMetadataListener(listener: VideoFrameMetadataListener) {
        if (released) {
            return
        }
        runOnAppThread { player.setVideoFrameMetadataListener(listener) }
    }

    /**
     * Recording this surface clears the other two recorded outputs, which keeps at most one output
     * stored.
     */
    override fun setVideoSurface(surface: Surface?) {
        this.surface = surface
        this.surfaceHolder = null
        this.textureView = null

        runOnAppThread { player.setVideoSurface(surface) }
    }

    override fun setVideoSurfaceHolder(surfaceHolder: SurfaceHolder?) {
        this.surfaceHolder = surfaceHolder
        this.surface = null
        this.textureView = null

        runOnAppThread { player.setVideoSurfaceHolder(surfaceHolder) }
    }

    override fun setVideoTextureView(textureView: TextureView?) {
        this.textureView = textureView
        this.surface = null
        this.surfaceHolder = null

        runOnAppThread { player.setVideoTextureView(textureView) }
    }

    override fun setVolume(volume: Float) {
        runOnAppThread {
            // Clamps to ExoPlayer's range: 1.5 becomes 1.0 and -0.2 becomes 0.0.
            player.volume = volume.coerceIn(0f, 1f)
        }
    }

    /**
     * setPlayWhenReady opens its own runOnAppThread, which runs inline here; afterwards the player
     * is both stopped and paused.
     */
    override fun stop() {
        runOnAppThread {
            player.stop()
            setPlayWhenReady(false)
        }
    }

    companion object {
        /**
         * Takes the adapter so that the companion can reach its private player. It returns only
         * video-type renderers that are BitmovinVideoRenderer and whose rendererEnabled differs
         * from enabled. For example, with enabled=true and two such renderers, one of them already
         * enabled, the list holds only the other. updatePlayWhenReady calls it inside
         * runOnAppThread.
         */
        private fun findVideoRenderers(adapter: ExoPlayerAdapter, enabled: Boolean): List<BitmovinVideoRenderer> {
            return 0.until(adapter.player.rendererCount)
                .mapNotNull { rendererIndex ->
                    val renderer = adapter.player.getRenderer(rendererIndex)
                    val videoRenderer = renderer.takeIf { it.trackType == C.TRACK_TYPE_VIDEO }
                    val trackedRenderer = videoRenderer as? BitmovinVideoRenderer
                    // only return the renderer if isEnabled doesn't match the one we want to enable/disable
                    trackedRenderer?.takeIf { isRendererEnabled ->
                        isRendererEnabled.rendererEnabled != enabled
                    }
                }
        }

        /**
         * Called on the playback looper by updatePlayWhenReady; renderers already at the target
         * value were filtered out beforehand.
         */
        private fun setRenderersEnabled(videoRenderers: List<BitmovinVideoRenderer>, isEnabled: Boolean) {
            videoRenderers.forEach { it.rendererEnabled = isEnabled }
        }
    }
}
