/*
 * Encodes and decodes an AdScheduled event as a structure with one int element, numberOfAds, at
 * index 0. Decoding walks the element indices until DECODE_DONE and rejects input in which that
 * field never appears.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.throwMissingFieldException

internal object AdScheduledSerializer : KSerializer<PlayerEvent.AdScheduled> {
    override val descriptor = buildClassSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.AdScheduled") {
        element<Int>("numberOfAds")
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.AdScheduled) {
        encoder.encodeStructure(descriptor) {
            encodeIntElement(descriptor, 0, value.numberOfAds)
        }
    }

    @OptIn(InternalSerializationApi::class)
    override fun deserialize(decoder: Decoder): PlayerEvent.AdScheduled {
        // This is set to 1 once index 0 is read. For example, input with numberOfAds 3 leaves it
        // at 1 and yields AdScheduled(3), while an empty structure leaves it at 0 and fails below.
        var seenFields = 0
        var numberOfAds = 0
        decoder.decodeStructure(descriptor) {
            loop@ while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> {
                        // If the field repeats, each occurrence overwrites the earlier value, so
                        // the last one wins.
                        numberOfAds = decodeIntElement(descriptor, index)
                        seenFields = 1
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // "numberOfAds" is mandatory
        if (seenFields != 1) {
            // Passes the seen mask together with the required mask 1, so the exception can name
            // the missing field from the descriptor.
            throwMissingFieldException(seenFields, 1, descriptor)
        }
        return PlayerEvent.AdScheduled(numberOfAds)
    }
}
