/*
 * A media3 DASH AdaptationSet that passes all its standard fields unchanged to the base class and
 * also carries an optional ProducerReferenceTime. Code can reach that value by checking for this
 * subtype.
 */
package com.bitmovin.player.core.dash2

import androidx.media3.exoplayer.dash.manifest.AdaptationSet
import androidx.media3.exoplayer.dash.manifest.Descriptor
import androidx.media3.exoplayer.dash.manifest.Representation

/**
 * producerReferenceTime is null when the set has none.
 */
internal class ProducerAdaptationSet(
    id: Long,
    type: Int,
    representations: List<Representation>,
    accessibilityDescriptors: List<Descriptor>,
    essentialProperties: List<Descriptor>,
    supplementalProperties: List<Descriptor>,
    val producerReferenceTime: ProducerReferenceTime?,
) : AdaptationSet(
    id,
    type,
    representations,
    accessibilityDescriptors,
    essentialProperties,
    supplementalProperties,
)
