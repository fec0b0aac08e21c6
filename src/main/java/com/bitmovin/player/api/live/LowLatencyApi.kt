package com.bitmovin.player.api.live

/** The player's low-latency live controls: the current and target latency and the catch-up and fall-back rates. */
interface LowLatencyApi {
    val latency: Double
    val producerReferenceTimeInfo: ProducerReferenceTimeInfo?
    var targetLatency: Double
    var catchupConfig: LowLatencySynchronizationConfig?
    var fallbackConfig: LowLatencySynchronizationConfig?
}
