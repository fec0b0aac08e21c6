/*
 * Holds the producer reference time fields with presentationTime still in timescale units;
 * ProducerReferenceTime's constructor converts it to seconds.
 */
package com.bitmovin.player.core.dash2

import androidx.media3.exoplayer.dash.manifest.UtcTimingElement

internal class ProducerReferenceTimeInfo(
    val id: String,
    val wallClockTime: Long,
    val presentationTime: Long,
    val inband: Boolean,
    val type: ProducerReferenceTime.ReferenceTimeType,
    val applicationScheme: String?,
    val utcTiming: UtcTimingElement?,
)
