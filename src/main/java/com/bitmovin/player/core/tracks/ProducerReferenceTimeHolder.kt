/*
 * Pairs a producer reference time with its presentation time offset in seconds.
 */
package com.bitmovin.player.core.tracks

import com.bitmovin.player.core.dash2.ProducerReferenceTime

internal data class ProducerReferenceTimeHolder(
    val producerReferenceTime: ProducerReferenceTime,
    val presentationTimeOffsetSeconds: Double,
)
