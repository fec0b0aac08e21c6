/*
 * Mirrors the cast receiver's player state for a casting session. The init block subscribes to
 * PlayerState cast events, and onPlayerState caches each state and emits CastTimeUpdated and
 * DurationChanged events. The getters then answer synchronously from that cache, while the target
 * latency and the catchup and fallback configs are only stored and returned.
 * setSynchronizationPolicy must run before getDuration is called, and dispose clears the cache and
 * unsubscribes.
 */
package com.bitmovin.player.core.live

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.live.TargetSynchronizationConfig
import com.bitmovin.player.casting.PlayerState
import com.bitmovin.player.core.cast.CastPlayback
import com.bitmovin.player.core.cast.subscribe
import com.bitmovin.player.core.cast.unsubscribe
import com.bitmovin.player.core.dispatch.DispatchListener
import com.bitmovin.player.core.playback.PlaybackController
import com.bitmovin.player.core.playback.PlayerConfigService
import com.bitmovin.player.event.PrivateCastEvent

/**
 * [SyncController] for casting sessions, which implementation is delegated to the receiver.
 *
 * Gets the required information from [CastPlayback] and caches it for synchronous access.
 */
internal class CastPlaybackController(
    private val castMessagingService: CastPlayback,
    private val eventEmitter: DispatchListener,
    private val configService: PlayerConfigService,
) : SyncController {
    override fun getLiveEdgeOffset(): Double = 0.0
    /**
     * Set only through setSynchronizationPolicy; getDuration throws
     * UninitializedPropertyAccessException if it is called before that.
     */
    private lateinit var playbackService: PlaybackController
    /**
     * Null until the first PlayerState event and again after dispose, in which case the getters
     * fall back to -1.0 or 0.0.
     */
    private var castPlayerState: PlayerState? = null
    private var targetLatency: Double? = null
    private var catchupConfig: TargetSynchronizationConfig? = null
    private var fallbackConfig: TargetSynchronizationConfig? = null
    override fun getLatency(): Double? = null

    override fun setSynchronizationPolicy(synchronizationPolicy: PlaybackController) {
        playbackService = synchronizationPolicy
    }

    override fun getTargetLatency(): Double? = targetLatency

    override fun setTargetLatency(targetLatency: Double?) {
        this.targetLatency = targetLatency
    }

    override fun getCatchupConfig(): TargetSynchronizationConfig? = catchupConfig

    override fun setCatchupConfig(catchupConfig: TargetSynchronizationConfig?) {
        this.catchupConfig = catchupConfig
    }

    override fun getFallbackConfig(): TargetSynchronizationConfig? = fallbackConfig

    override fun setFallbackConfig(fallbackConfig: TargetSynchronizationConfig?) {
        this.fallbackConfig = fallbackConfig
    }

    init {
        castMessagingService.subscribe(PrivateCastEvent.PlayerState::class, ::onPlayerState)
    }

    private fun onPlayerState(event: PrivateCastEvent.PlayerState) {
        // Evaluated against the cached state before it is overwritten below, so the comparison
        // sees the previous receiver state.
        val shouldEmitCastTimeUpdated = event.playerState.hasLiveStateChanged(castPlayerState)

        // The previous duration is normalised like getDuration: a live state counts as infinity
        // and a missing state or duration counts as -1.0. For example, a cached VOD duration of
        // 120.0 followed by 121.0 emits a change from 120.0 to 121.0.
        val previousDuration = if (castPlayerState?.isLive == true) {
            Double.POSITIVE_INFINITY
        } else {
            castPlayerState?.duration ?: -1.0
        }
        val duration = event.playerState.duration ?: -1.0

        castPlayerState = event.playerState

        if (shouldEmitCastTimeUpdated) {
            eventEmitter.emit(PlayerEvent.CastTimeUpdated())
        }

        // An unchanged duration ends here, after the CastTimeUpdated check has already run.
        if (previousDuration == duration) {
            return
        }
        // Only non-live states report a change, so a switch from live to VOD with duration 300.0
        // reports infinity to 300.0.
        if (!event.playerState.isLive) {
            eventEmitter.emit(
                SourceEvent.DurationChanged(
                    from = previousDuration,
                    to = duration,
                ),
            )
        }
    }

    override fun dispose() {
        // Clearing the cache first makes every getter return its default once disposed.
        castPlayerState = null
        castMessagingService.unsubscribe(::onPlayerState)
    }

    /**
     * Liveness comes from playbackService rather than the cached cast state, and a VOD state with
     * no known duration yields -1.0.
     */
    override fun getDuration(): Double =
        if (playbackService.isLive) {
            Double.POSITIVE_INFINITY
        } else {
            castPlayerState?.duration ?: -1.0
        }

    /**
     * Yields 0.0 when there is no cached state, when time shift is disabled in the playback
     * config, or when either takeIf condition rejects the value.
     */
    override fun getMaxTimeShift(): Double =
        castPlayerState
            ?.maxTimeShift
            ?.takeIf { configService.config.playbackConfig.isTimeShiftEnabled }
            ?.takeIf { it <= configService.volume }
            ?: 0.0

    override fun getTimeShift(): Double = castPlayerState?.timeShift ?: 0.0
}
