/*
 * Routes the low-latency API to whichever player is in use. Reads go to the cast player while a
 * cast session is active and both cast dependencies exist; otherwise they go to the local player.
 * Writes of the catch-up and fallback configs go to both players, so each holds the same settings
 * after a switch. The target latency reaches the cast player only while casting, but it always
 * reaches the local player.
 */
package com.bitmovin.player.core.lowlatency

import com.bitmovin.player.api.live.LowLatencyApi
import com.bitmovin.player.api.live.LowLatencySynchronizationConfig
import com.bitmovin.player.api.live.ProducerReferenceTimeInfo
import com.bitmovin.player.core.ads.Playback
import com.bitmovin.player.core.cast.RemoteCastApi
import com.bitmovin.player.core.playback.CastPlayer
import com.bitmovin.player.core.playback.PlayerImpl

internal class CastAwareLowLatencyApi(
    private val localPlayer: PlayerImpl,
    private val castPlayer: CastPlayer?,
    private val remoteControl: RemoteCastApi?
) : LowLatencyApi {

    /**
     * Evaluated again on every access, so each getter reflects the current cast state rather than
     * the state at construction.
     */
    private val activePlayer: Playback
        get() = when {
            castPlayer != null && remoteControl != null && remoteControl.isCasting -> castPlayer
            else -> localPlayer
        }

    override var catchupConfig: LowLatencySynchronizationConfig?
        get() = activePlayer.lowLatency.catchupConfig
        set(value) {
            castPlayer?.lowLatency?.catchupConfig = value
            localPlayer.lowLatency.catchupConfig = value
        }

    override var fallbackConfig: LowLatencySynchronizationConfig?
        get() = activePlayer.lowLatency.fallbackConfig
        set(value) {
            castPlayer?.lowLatency?.fallbackConfig = value
            localPlayer.lowLatency.fallbackConfig = value
        }

    override val latency: Double
        get() = activePlayer.lowLatency.latency

    override val producerReferenceTimeInfo: ProducerReferenceTimeInfo?
        get() = activePlayer.lowLatency.producerReferenceTimeInfo

    override var targetLatency: Double
        get() = activePlayer.lowLatency.targetLatency
        set(value) {
            if (castPlayer != null && remoteControl != null && remoteControl.isCasting) {
                castPlayer.lowLatency.targetLatency = value
            }
            localPlayer.lowLatency.targetLatency = value
        }
}
