/*
 * Stands in for the low-latency API when low-latency playback is not supported. Getters return
 * fixed values: negative infinity for latency, -1.0 for target latency, and null for the configs
 * and timing info. Every setter discards its value and reports the unsupported call through the
 * event emitter.
 */
package com.bitmovin.player.core.lowlatency

import com.bitmovin.player.api.live.LowLatencyApi
import com.bitmovin.player.api.live.LowLatencySynchronizationConfig
import com.bitmovin.player.api.live.ProducerReferenceTimeInfo
import com.bitmovin.player.core.deficiency.DeficiencyReporter
import com.bitmovin.player.core.dispatch.DispatchListener

internal class DefaultLowLatencyApi(private val eventEmitter: DispatchListener) : LowLatencyApi {
    override val latency: Double
        get() = Double.NEGATIVE_INFINITY
    override val producerReferenceTimeInfo: ProducerReferenceTimeInfo?
        get() = null

    /**
     * The setter name passed to the reporter identifies which operation was attempted.
     */
    override var targetLatency: Double
        get() = -1.0
        set(value) {
            // no-op
            DeficiencyReporter.reportUnsupported(eventEmitter, "setTargetLatency")
        }

    override var catchupConfig: LowLatencySynchronizationConfig?
        get() = null
        set(value) {
            // no-op
            DeficiencyReporter.reportUnsupported(eventEmitter, "setCatchupConfig")
        }

    override var fallbackConfig: LowLatencySynchronizationConfig?
        get() = null
        set(value) {
            // no-op
            DeficiencyReporter.reportUnsupported(eventEmitter, "setFallbackConfig")
        }
}
