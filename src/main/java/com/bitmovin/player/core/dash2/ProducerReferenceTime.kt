/*
 * Holds a producer reference time with its presentation time in seconds. The secondary constructor
 * builds it from raw ProducerReferenceTimeInfo by dividing the raw presentation time by a
 * timescale. The nested enum maps raw type strings to ReferenceTimeType values.
 */
package com.bitmovin.player.core.dash2

import androidx.media3.exoplayer.dash.manifest.UtcTimingElement

/**
 * Representation of a <ProducerReferenceTime> element, with the presentation time in seconds.
 */
internal data class ProducerReferenceTime(
    val id: String,
    val wallClockTime: Long,
    val presentationTime: Double,
    val inband: Boolean,
    val type: ReferenceTimeType,
    val applicationScheme: String?,
    val utcTiming: UtcTimingElement?,
) {
    /**
     * The division is done in Double, so 180000 ticks at timescale 90000 gives 2.0 s, and a zero
     * timescale gives Infinity or NaN rather than an exception.
     */
    constructor(
        producerReferenceTimeInfo: ProducerReferenceTimeInfo,
        timescale: Long,
    ) : this(
        id = producerReferenceTimeInfo.id,
        wallClockTime = producerReferenceTimeInfo.wallClockTime,
        presentationTime = producerReferenceTimeInfo.presentationTime.toDouble() / timescale,
        inband = producerReferenceTimeInfo.inband,
        type = producerReferenceTimeInfo.type,
        applicationScheme = producerReferenceTimeInfo.applicationScheme,
        utcTiming = producerReferenceTimeInfo.utcTiming,
    )

    internal enum class ReferenceTimeType(private val raw: String) {
        Captured("captured"),
        Encoder("encoder"),
        ;

        companion object {
            @JvmStatic
            fun fromRaw(raw: String) = entries.find { it.raw == raw }

            @JvmStatic
            val default = Encoder
        }
    }
}
