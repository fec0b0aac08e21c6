/*
 * Adapts a cast session to the Playback interface. Readouts come from the shared playback store,
 * the sync controller and source, and the playback controller. Play and pause go through the store
 * helpers, while seek, time shift and speed go to the playback controller. Features the cast path
 * cannot provide report themselves as contextually unsupported through the event emitter. dispose
 * releases the session-bound collaborators.
 */
package com.bitmovin.player.core.playback

import com.bitmovin.player.api.advertising.AdItem
import com.bitmovin.player.api.live.LowLatencyApi
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.api.vr.VrApi
import com.bitmovin.player.core.ads.Playback
import com.bitmovin.player.core.audio2.AudioQualityService
import com.bitmovin.player.core.cast.CastContextUtils
import com.bitmovin.player.core.cast.CastPlayback
import com.bitmovin.player.core.cast.CastPlayerStateObserver
import com.bitmovin.player.core.cast.CastSourceListener
import com.bitmovin.player.core.cast.CastSourcesMapper
import com.bitmovin.player.core.cast.CastTrackObserver
import com.bitmovin.player.core.cast.RemoteCastController
import com.bitmovin.player.core.dispatch.DispatchListener
import com.bitmovin.player.core.dispatch.emitContextuallyUnsupported
import com.bitmovin.player.core.live.SyncController
import com.bitmovin.player.core.live.SyncSource
import com.bitmovin.player.core.playback2.PlaybackState
import com.bitmovin.player.core.playback2.isActiveState
import com.bitmovin.player.core.quality.PlaybackVideoQualityProvider
import com.bitmovin.player.core.state.PlaybackStateSource
import com.bitmovin.player.core.state.pause
import com.bitmovin.player.core.state.play
import com.google.android.gms.cast.framework.CastContext

/**
 * The constructor receives every collaborator already built; this class creates none of them, and
 * only the ones released in dispose have their lifetime ended here.
 */
internal class CastPlayer(
    private val store: PlaybackStateSource,
    private val castContext: CastContext,
    private val castMessagingService: CastPlayback,
    private val eventEmitter: DispatchListener,
    private val configService: PlayerConfigService,
    private val timeService: SyncController,
    private val playbackTimeProvider: SyncSource,
    private val playbackService: PlaybackController,
    private val videoQualityService: PlaybackVideoQualityProvider,
    private val audioQualityService: AudioQualityService,
    private val remoteTrackChangeObserver: CastTrackObserver,
    private val remoteDurationObserver: CastPlayerStateObserver,
    private val lowLatencyApi: LowLatencyApi,
    val vrApi: VrApi,
    private val castSourcesManager: CastSourceListener,
    private val castSourcesMapper: CastSourcesMapper,
    private val cafStateConverter: RemoteCastController,
) : Playback {
    private var isAd = false

    fun setFrameRenderedEventEnabled(enabled: Boolean) {
        // No-op while casting
    }

    /**
     * The playback controller that takes the new speed also answers getPlaybackSpeed, so a value
     * set here is read back from the same place.
     */
    fun applyPlaybackSpeed(speed: Float) {
        playbackService.setPlaybackSpeed(speed)
    }

    /**
     * The bitrate is ignored. PlaylistPlayer calls this only while casting, so the caller sees an
     * unsupported event instead of a silent no-op.
     */
    fun limitVideoBitrate(bitrate: Int) {
        eventEmitter.emitContextuallyUnsupported("Limiting the maximum selectable video bitrate is not supported while connected to a cast-compatible device.")
    }

    /**
     * Like the bitrate limit, the width and height are ignored and only the unsupported event is
     * emitted.
     */
    fun limitVideoSize(width: Int, height: Int) {
        eventEmitter.emitContextuallyUnsupported("Limiting the maximum selectable video size is not supported while connected to a cast-compatible device.")
    }

    /**
     * The store, the event emitter, the cast context, the config service, the sources mapper and
     * the low-latency and VR APIs are not released here, so they stay usable after this call.
     */
    fun dispose() {
        castMessagingService.dispose()
        castSourcesManager.dispose()
        cafStateConverter.dispose()
        remoteTrackChangeObserver.dispose()
        playbackService.dispose()
        playbackTimeProvider.dispose()
        timeService.dispose()
        videoQualityService.dispose()
        audioQualityService.dispose()
        remoteDurationObserver.dispose()
    }

    /**
     * Each step is a safe call, so with no connected session or no remote media client nothing is
     * stopped and no error is raised.
     */
    fun stopRemoteMedia() {
        CastContextUtils.getConnectedCastSession(castContext)?.remoteMediaClient?.stop()
    }

    /**
     * Ads are not scheduled while casting, so this is always empty.
     */
    override fun getAdSchedule() = listOf<AdItem>()

    override fun getLowLatency(): LowLatencyApi {
        return lowLatencyApi
    }

    /**
     * Time is read from the store's playback state, which the cast observers keep updated, rather
     * than by querying the receiver.
     */
    override fun getCurrentTime(): Double {
        return store.playbackState.playbackTime.value
    }

    /**
     * The cast path tracks no frame rate and reports 0 instead.
     */
    override fun getCurrentVideoFrameRate(): Float {
        return 0f
    }

    override fun getDuration(): Double? {
        // Only an ad reports a duration, and no ad plays while casting.
        return null
    }

    /**
     * maxTimeShift and timeShift both come from the same sync controller, so the offset can be
     * compared against its limit.
     */
    override fun getMaxTimeShift(): Double {
        return timeService.maxTimeShift
    }

    override fun getPlaybackAudioData(): AudioQuality? {
        // The audio quality service only follows the qualities; the playing one is the store's.
        return store.playbackState.playbackAudioQuality.value
    }

    override fun getDroppedVideoFrames(): Int {
        return playbackService.droppedVideoFrames
    }

    override fun getPlaybackSpeed(): Float {
        return playbackService.getPlaybackSpeed()
    }

    /**
     * The absolute-time offset is the sync source's live-edge offset.
     */
    override fun getPlaybackTimeOffsetToAbsoluteTime(): Double {
        return playbackTimeProvider.liveEdgeOffset
    }

    /**
     * The relative-time offset is the sync source's latency value.
     */
    override fun getPlaybackTimeOffsetToRelativeTime(): Double {
        return playbackTimeProvider.latency
    }

    override fun getPlaybackVideoData(): VideoQuality? {
        return videoQualityService.getPlaybackVideoData()
    }

    override fun getTimeShift(): Double {
        return timeService.timeShift
    }

    override fun isAd(): Boolean {
        return isAd
    }

    override fun isLive(): Boolean {
        return playbackService.isLive
    }

    /**
     * The checks below use the store's current state. isPaused and isStalled each match one state
     * exactly, while isPlaying accepts any state that isActiveState counts as active.
     */
    private val playbackState: PlaybackState
        get() = store.playbackState.state.value

    override fun isPaused(): Boolean {
        return playbackState == PlaybackState.Paused
    }

    override fun isPlaying(): Boolean {
        return playbackState.isActiveState()
    }

    override fun isStalled(): Boolean {
        return playbackState == PlaybackState.Stalled
    }

    override fun pause() {
        pause(store, eventEmitter, true)
    }

    /**
     * Calling play on finished content restarts it through the controller's replay. In any other
     * state, such as Paused, the store's play helper updates state and emits events.
     */
    override fun play() {
        if (playbackState == PlaybackState.Finished) {
            playbackService.replay()
        } else {
            play(store, eventEmitter)
        }
    }

    /**
     * The ad item is dropped and an unsupported event is emitted, which fits getAdSchedule staying
     * empty.
     */
    override fun scheduleAd(adItem: AdItem) {
        eventEmitter.emitContextuallyUnsupported("Scheduling an ad is not supported while connected to a cast-compatible device.")
    }

    override fun seek(position: Double) {
        playbackService.seek(position)
    }

    override fun skipAd() {
        eventEmitter.emitContextuallyUnsupported("Skipping an ad is not supported while connected to a cast-compatible device.")
    }

    /**
     * No live check happens here; PlaylistPlayer calls this only after isLive reports true.
     */
    override fun timeShift(offset: Double) {
        playbackService.timeShift(offset)
    }
}
