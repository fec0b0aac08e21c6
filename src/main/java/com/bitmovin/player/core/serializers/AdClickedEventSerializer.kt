/*
 * Hand-written serializer that maps PlayerEvent.AdClicked to a one-element structure, a
 * clickThroughUrl string, and back. The descriptor fixes the element's index and name, and both
 * directions address the element only by index 0. Decoding loops over whatever elements the format
 * reports, stores the value and marks it seen, then refuses to build the event if the element
 * never appeared.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object AdClickedEventSerializer : KSerializer<PlayerEvent.AdClicked> {
    /**
     * The element name comes from the property reference, so renaming clickThroughUrl also renames
     * the encoded key.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.AdClicked") {
            element(PlayerEvent.AdClicked::clickThroughUrl.name, String.serializer().descriptor, isOptional = false)
        }

    override fun deserialize(decoder: Decoder): PlayerEvent.AdClicked {
        return decoder.decodeStructure(descriptor) {
            var clickThroughUrl: String? = null
            // Set to 1 once index 0 is read. It stays 0 for input such as {}, where the first call
            // returns DECODE_DONE.
            var seen = 0

            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        // Accepts an explicit null. For example, {"clickThroughUrl":null} still
                        // counts as present and yields AdClicked(null). If the key repeats, the
                        // last value wins.
                        clickThroughUrl =
                            decodeNullableSerializableElement(descriptor, index, String.serializer(), clickThroughUrl)
                        seen = 1
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            // Presence is what is checked, not non-null: a missing key throws here, while a null
            // key passes.
            if (seen != 1) {
                throwMissingFieldException(seen, 1, descriptor)
            }
            PlayerEvent.AdClicked(clickThroughUrl)
        }
    }

    /**
     * Always writes the element, null included, so the encoded form keeps the key that decoding
     * requires.
     */
    override fun serialize(encoder: Encoder, value: PlayerEvent.AdClicked) {
        encoder.encodeStructure(descriptor) {
            encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.clickThroughUrl)
        }
    }
}
