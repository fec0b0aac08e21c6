/*
 * Encodes PlayerEvent.StallStarted as an empty structure with no elements. Decoding accepts only
 * that empty structure and returns a new StallStarted, so nothing is read from or written for the
 * event itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

internal object StallStartedSerializer : KSerializer<PlayerEvent.StallStarted> {
    /**
     * No elements are declared, so the descriptor has an element count of zero and any reported
     * index is unknown.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.StallStarted")

    override fun deserialize(decoder: Decoder): PlayerEvent.StallStarted =
        decoder.decodeStructure(descriptor) {
            // One read suffices because the first index must already be DECODE_DONE. A decoder
            // reporting any field makes this throw UnknownFieldException with that index.
            val index = decodeElementIndex(descriptor)
            if (index != CompositeDecoder.DECODE_DONE) throw UnknownFieldException(index)
            PlayerEvent.StallStarted()
        }

    /**
     * Only the structure's start and end are written, which matches the single DECODE_DONE read in
     * deserialize.
     */
    override fun serialize(encoder: Encoder, value: PlayerEvent.StallStarted) =
        encoder.encodeStructure(descriptor) { }
}
