/*
 * Implements the low-latency API on top of two pieces. The sync controller holds latency, target
 * latency and the two synchronization configs. The playback state store supplies producer
 * reference timing for the active source. Configs are converted between
 * LowLatencySynchronizationConfig and TargetSynchronizationConfig on every get and set.
 */
package com.bitmovin.player.core.lowlatency

import com.bitmovin.player.api.live.LowLatencyApi
import com.bitmovin.player.api.live.LowLatencySynchronizationConfig
import com.bitmovin.player.api.live.ProducerReferenceTimeInfo
import com.bitmovin.player.core.live.SyncController
import com.bitmovin.player.core.state.PlaybackStateSource
import com.bitmovin.player.core.state.SourceState

internal class PlayerLowLatencyApi(
    private val timeService: SyncController,
    private val store: PlaybackStateSource,
) : LowLatencyApi {
    /**
     * A missing latency from the controller is reported as -1.0; target latency below uses the
     * same value.
     */
    override val latency: Double
        get() = timeService.latency ?: -1.0
    override val producerReferenceTimeInfo: ProducerReferenceTimeInfo?
        get() = activeSource?.producerReferenceTimeInfo?.value

    override var targetLatency: Double
        get() = timeService.targetLatency ?: -1.0
        set(value) {
            timeService.targetLatency = value
        }

    override var catchupConfig: LowLatencySynchronizationConfig?
        get() =
            timeService.catchupConfig?.let { SynchronizationConfigMapper.toLowLatencyConfig(it) }
        set(value) {
            // Setting null clears the controller's config instead of mapping it.
            timeService.catchupConfig = value?.let { SynchronizationConfigMapper.toTargetSyncConfig(value) }
        }

    override var fallbackConfig: LowLatencySynchronizationConfig?
        get() =
            timeService.fallbackConfig?.let { SynchronizationConfigMapper.toLowLatencyConfig(it) }
        set(value) {
            timeService.fallbackConfig = value?.let { SynchronizationConfigMapper.toTargetSyncConfig(value) }
        }

    /**
     * Looks up the source state whose id matches the active source id on each access. When none is
     * found this is null, which makes producerReferenceTimeInfo null too.
     */
    private val activeSource: SourceState?
        get() =
            store.playbackState.activeSourceId.value.let { store.findTrack(SourceState::class, it) }
}
