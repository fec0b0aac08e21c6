/*
 * Tracks playback time reported by a cast session: each PlayerState event from the CastPlayback
 * overwrites the stored current time that getCurrentTime returns, while live edge offset and
 * latency are always reported as zero.
 */
package com.bitmovin.player.core.live

import com.bitmovin.player.core.cast.CastPlayback
import com.bitmovin.player.core.cast.subscribe
import com.bitmovin.player.core.cast.unsubscribe
import com.bitmovin.player.event.PrivateCastEvent

internal class CastTimeTracker(
    private val castMessagingService: CastPlayback,
) : SyncSource {

    private fun onPlayerState(event: PrivateCastEvent.PlayerState) {
        currentTime = event.playerState.currentTime
    }

    init {
        castMessagingService.subscribe(PrivateCastEvent.PlayerState::class, ::onPlayerState)
    }

    override fun dispose() {
        castMessagingService.unsubscribe(::onPlayerState)
    }

    /**
     * Holds 0.0 until the first PlayerState event arrives.
     */
    private var currentTime: Double = 0.0

    override fun getCurrentTime(): Double = currentTime

    override fun getLiveEdgeOffset(): Double = 0.0

    override fun getLatency(): Double = 0.0
}
