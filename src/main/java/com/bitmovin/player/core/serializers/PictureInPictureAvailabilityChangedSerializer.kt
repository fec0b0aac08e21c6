/*
 * Converts a picture-in-picture availability event to and from a structure holding one required
 * boolean, isPictureInPictureAvailable, at index 0. The decode loop accepts the field in any
 * position before the end marker, throws for any other index, and checks a flag so that an absent
 * boolean raises a missing-field exception instead of defaulting to false.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.ExperimentalSerializationApi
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

internal object PictureInPictureAvailabilityChangedSerializer :
    KSerializer<PlayerEvent.PictureInPictureAvailabilityChanged> {

    @OptIn(ExperimentalSerializationApi::class)
    override val descriptor = buildClassSerialDescriptor(
        "com.bitmovin.player.api.event.PlayerEvent.PictureInPictureAvailabilityChanged",
    ) {
        element<Boolean>("isPictureInPictureAvailable")
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.PictureInPictureAvailabilityChanged) {
        encoder.encodeStructure(descriptor) {
            encodeBooleanElement(descriptor, 0, value.isPictureInPictureAvailable)
        }
    }

    @OptIn(InternalSerializationApi::class)
    override fun deserialize(decoder: Decoder) = decoder.decodeStructure(descriptor) {
        // Nullable so that a missing field can be told apart from a decoded false.
        var isPiPAvailable: Boolean? = null
        var seen = 0

        loop@ while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                0 -> {
                    isPiPAvailable = decodeBooleanElement(descriptor, 0)
                    seen = 1
                }
                CompositeDecoder.DECODE_DONE -> break@loop
                else -> throw UnknownFieldException(index)
            }
        }

        // Example: an empty structure leaves seen at 0, so the helper throws before
        // isPiPAvailable!! runs.
        if (seen != 1) throwMissingFieldException(seen, 1, descriptor)
        PlayerEvent.PictureInPictureAvailabilityChanged(isPiPAvailable!!)
    }
}
