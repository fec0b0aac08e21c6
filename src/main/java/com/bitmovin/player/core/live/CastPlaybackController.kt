package com.bitmovin.player.core.live

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.live.TargetSynchronizationConfig
import com.bitmovin.player.casting.PlayerState
import com.bitmovin.player.core.cast.CastPlayback
import com.bitmovin.player.core.dispatch.DispatchListener
import com.bitmovin.player.core.playback.PlaybackController
import com.bitmovin.player.core.playback.PlayerState2
import com.bitmovin.player.event.PrivateCastEvent

/**
 * [SyncController] for casting sessions, which implementation is delegated to the receiver.
 *
 * Gets the required information from [CastPlayback] and caches it for synchronous access.
 */
internal class CastPlaybackController(
    private val castMessagingService: CastPlayback,
    private val eventEmitter: DispatchListener,
    private val configService: PlayerState2,
) : SyncController {
    /**
     * Latency handling is left to the receiver, so the local live edge offset is always zero.
     */
    override val liveEdgeOffset: Double
        get() = 0.0
    override lateinit var playbackService: PlaybackController
    private var castPlayerState: PlayerState? = null
    override var targetLatency: Double? = null
    override var catchupConfig: TargetSynchronizationConfig? = null
    override var fallbackConfig: TargetSynchronizationConfig? = null
    override val latency: Double? = null

    init {
        castMessagingService.addTypedListener(PrivateCastEvent.PlayerState::class, ::onPlayerState)
    }

    private fun onPlayerState(event: PrivateCastEvent.PlayerState) {
        // Must compare against the cached state before it is overwritten below.
        val shouldEmitCastTimeUpdated = event.playerState.hasLiveStateChanged(castPlayerState)

        // A live previous state counts as infinite duration and a missing one as -1.0, matching
        // the duration getter.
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

        // Equal durations emit nothing; a live state also emits nothing even when its duration
        // differs.
        if (previousDuration == duration) {
            return
        }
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
        castPlayerState = null
        castMessagingService.unsubscribe(::onPlayerState)
    }

    override val duration: Double
        get() = if (playbackService.isLive) {
            Double.POSITIVE_INFINITY
        } else {
            castPlayerState?.duration ?: -1.0
        }

    /**
     * 0.0 unless time shift is enabled and the receiver's value is at most configService.volume.
     */
    override val maxTimeShift: Double
        get() = castPlayerState
            ?.maxTimeShift
            ?.takeIf { configService.config.playbackConfig.isTimeShiftEnabled }
            ?.takeIf { it <= configService.volume }
            ?: 0.0

    override val timeShift: Double
        get() = castPlayerState?.timeShift ?: 0.0
}
