/*
 * Converts a VAST Creative to and from a four-element structure: two nullable strings, a nullable
 * UniversalAdId and a list of UniversalAdId. All four elements are required, so decoding tracks
 * each read in a bit mask and fails when any is absent, while encoding writes all four every time,
 * nulls included. UniversalAdId values go through a contextual serializer, so their format comes
 * from the serializers module of the encoder or decoder in use.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.advertising.vast.Creative
import com.bitmovin.player.api.advertising.vast.UniversalAdId
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object CreativeSerializer : KSerializer<Creative> {
    /**
     * The false flag marks every element required; the nullable ones may carry null but must still
     * be present in the input.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.advertising.vast.Creative", null, 4).apply {
            addElement("id", false)
            addElement("adId", false)
            addElement("universalAdId", false)
            addElement("universalAdIds", false)
        }

    override fun deserialize(decoder: Decoder): Creative {
        val composite = decoder.beginStructure(descriptor)
        var id: String? = null
        var adId: String? = null
        var universalAdId: UniversalAdId? = null
        var universalAdIds: List<UniversalAdId>? = null
        // Bit n is set once element n has been read.
        var seenMask = 0
        var decoding = true
        while (decoding) {
            when (val elementIndex = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> decoding = false
                0 -> {
                    id = composite.decodeNullableSerializableElement(descriptor, 0, String.serializer(), id)
                    seenMask = seenMask or 1
                }
                1 -> {
                    adId = composite.decodeNullableSerializableElement(descriptor, 1, String.serializer(), adId)
                    seenMask = seenMask or 2
                }
                2 -> {
                    // With a null fallback, the contextual serializer is looked up in the
                    // decoder's serializers module at runtime, and decoding fails with a
                    // SerializationException if none is registered for UniversalAdId.
                    universalAdId = composite.decodeNullableSerializableElement(
                        descriptor,
                        2,
                        ContextualSerializer(UniversalAdId::class, null, emptyArray()),
                        universalAdId,
                    )
                    seenMask = seenMask or 4
                }
                3 -> {
                    // Unlike the three elements above, the list is decoded without a nullable
                    // wrapper, so it is expected to hold a non-null list.
                    universalAdIds = composite.decodeSerializableElement(
                        descriptor,
                        3,
                        ListSerializer(ContextualSerializer(UniversalAdId::class, null, emptyArray())),
                        universalAdIds,
                    )
                    seenMask = seenMask or 8
                }
                else -> throw UnknownFieldException(elementIndex)
            }
        }
        composite.endStructure(descriptor)
        // The mask must equal 15, bits 0 to 3; for example input lacking universalAdIds ends with
        // 7, and throwMissingFieldException reports the missing element names from the descriptor.
        if ((seenMask and 0xf) != 15) {
            throwMissingFieldException(seenMask, 15, descriptor)
        }
        // Reaching here means element 3 was read with a non-nullable serializer, so
        // universalAdIds!! does not meet its null starting value.
        return Creative(
            id = id,
            adId = adId,
            universalAdId = universalAdId,
            universalAdIds = universalAdIds!!,
        )
    }

    /**
     * Writing every element unconditionally keeps the output readable by deserialize, which
     * rejects a structure missing any of them.
     */
    override fun serialize(encoder: Encoder, value: Creative): Unit = with(encoder) {
        with(value) {
            encodeStructure(descriptor) {
                encodeNullableSerializableElement(
                    descriptor, 0, String.serializer(), id,
                )
                encodeNullableSerializableElement(
                    descriptor, 1, String.serializer(), adId,
                )
                encodeNullableSerializableElement(
                    descriptor, 2, ContextualSerializer(UniversalAdId::class, null, emptyArray()), universalAdId,
                )
                encodeSerializableElement(
                    descriptor,
                    3,
                    ListSerializer(ContextualSerializer(UniversalAdId::class, null, emptyArray())),
                    universalAdIds,
                )
            }
        }
    }
}
