/*
 * Converts PlayerEvent.AdStarted to and from any kotlinx.serialization format as a structure of
 * eight indexed elements. The suppressions let the file use the library's internal
 * PluginGeneratedSerialDescriptor and throwMissingFieldException and make the unchecked nullable
 * casts. The descriptor fixes each element's name and index. serialize writes the elements in that
 * index order, and deserialize accepts them in whatever order the decoder yields, keyed by the
 * same indices. A bit mask records which elements arrived, so the seven required ones can be
 * checked after the structure closes. Both methods build the same contextual serializers for
 * clientType and ad, which keeps the two directions symmetric.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.advertising.Ad
import com.bitmovin.player.api.advertising.AdSourceType
import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object AdStartedSerializer : KSerializer<PlayerEvent.AdStarted> {
    /**
     * Indices 0 to 6 are registered as required and index 7 (ad) as optional. Both methods rely on
     * these indices, so moving an addElement line would pair the names with the wrong values.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.event.PlayerEvent.AdStarted",
        null,
        8,
    ).apply {
        addElement("clientType", false)
        addElement("clickThroughUrl", false)
        addElement("indexInQueue", false)
        addElement("duration", false)
        addElement("timeOffset", false)
        addElement("position", false)
        addElement("skipOffset", false)
        addElement("ad", true)
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.AdStarted {
        val serialDesc = descriptor
        val structDecoder = decoder.beginStructure(serialDesc)
        // These starting values only satisfy definite assignment. A result is returned only after
        // the mask check shows that every required element, including the primitives, was decoded.
        var duration = 0.0
        var timeOffset = 0.0
        var skipOffset = 0.0
        var indexInQueue: Int
        var loop = true
        // Bit n is set once the element at index n has been decoded, from 1 for clientType up to
        // 64 for skipOffset, with 128 for ad.
        var seenFlags = 0
        var ad: Ad? = null
        var clientType: AdSourceType? = null
        var clickThroughUrl: String? = null
        indexInQueue = 0
        var position: String? = null
        while (loop) {
            val index = structDecoder.decodeElementIndex(serialDesc)
            when (index) {
                CompositeDecoder.DECODE_DONE -> loop = false
                else -> when (index) {
                    0 -> {
                        // ContextualSerializer looks for a serializer for AdSourceType in the
                        // format's serializers module and falls back to the nullable built-in one
                        // when none is registered. The cast only changes the declared type.
                        clientType = structDecoder.decodeNullableSerializableElement(
                            serialDesc,
                            0,
                            ContextualSerializer(
                                AdSourceType::class,
                                AdSourceType.serializer().nullable as KSerializer<AdSourceType>,
                                emptyArray(),
                            ),
                            clientType,
                        )
                        seenFlags = seenFlags or 1
                    }
                    1 -> {
                        clickThroughUrl = structDecoder.decodeNullableSerializableElement(
                            serialDesc,
                            1,
                            String.serializer(),
                            clickThroughUrl,
                        )
                        seenFlags = seenFlags or 2
                    }
                    2 -> {
                        indexInQueue = structDecoder.decodeIntElement(serialDesc, 2)
                        seenFlags = seenFlags or 4
                    }
                    3 -> {
                        duration = structDecoder.decodeDoubleElement(serialDesc, 3)
                        seenFlags = seenFlags or 8
                    }
                    4 -> {
                        timeOffset = structDecoder.decodeDoubleElement(serialDesc, 4)
                        seenFlags = seenFlags or 16
                    }
                    5 -> {
                        position = structDecoder.decodeNullableSerializableElement(
                            serialDesc,
                            5,
                            String.serializer(),
                            position,
                        )
                        seenFlags = seenFlags or 32
                    }
                    6 -> {
                        skipOffset = structDecoder.decodeDoubleElement(serialDesc, 6)
                        seenFlags = seenFlags or 64
                    }
                    7 -> {
                        // This uses the same lookup as clientType, but the fallback is
                        // polymorphic, so the concrete Ad subclass must be resolvable through the
                        // module's polymorphic registrations.
                        ad = structDecoder.decodeNullableSerializableElement(
                            serialDesc,
                            7,
                            ContextualSerializer(
                                Ad::class,
                                PolymorphicSerializer(Ad::class).nullable as KSerializer<Ad>,
                                emptyArray(),
                            ),
                            ad,
                        )
                        seenFlags = seenFlags or 128
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        structDecoder.endStructure(serialDesc)
        // Mask 127 covers bits 0 to 6, the required elements. For example, if every key except
        // duration arrives, seenFlags = 119 and 119 and 127 = 119, which is not 127, so the
        // missing-field exception is thrown. Once the other seven are present the check passes,
        // with or without ad.
        if (127 != seenFlags and 127) {
            throwMissingFieldException(seenFlags, 127, serialDesc)
        }
        // Arguments follow descriptor index order. The ad expression yields null when bit 128 is
        // clear, which matches the variable's own initial null.
        return PlayerEvent.AdStarted(
            clientType,
            clickThroughUrl,
            indexInQueue,
            duration,
            timeOffset,
            position,
            skipOffset,
            if (seenFlags and 128 == 0) null else ad,
        )
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.AdStarted) {
        val serialDesc = descriptor
        val structEnc = encoder.beginStructure(serialDesc)
        // The required nullable elements 0, 1 and 5 are written even when null. Decoding this
        // output therefore always sets their bits and passes the mask check.
        structEnc.encodeNullableSerializableElement(
            serialDesc,
            0,
            ContextualSerializer(
                AdSourceType::class,
                AdSourceType.serializer().nullable as KSerializer<AdSourceType>,
                emptyArray(),
            ),
            value.clientType,
        )
        structEnc.encodeNullableSerializableElement(
            serialDesc,
            1,
            String.serializer(),
            value.clickThroughUrl,
        )
        structEnc.encodeIntElement(serialDesc, 2, value.indexInQueue)
        structEnc.encodeDoubleElement(serialDesc, 3, value.duration)
        structEnc.encodeDoubleElement(serialDesc, 4, value.timeOffset)
        structEnc.encodeNullableSerializableElement(serialDesc, 5, String.serializer(), value.position)
        structEnc.encodeDoubleElement(serialDesc, 6, value.skipOffset)
        // Ad is optional, so it is skipped when null unless the format asks for default values, in
        // which case a null is written. Decoding then leaves ad null either way.
        if (structEnc.shouldEncodeElementDefault(serialDesc, 7) || value.ad != null) {
            structEnc.encodeNullableSerializableElement(
                serialDesc,
                7,
                ContextualSerializer(
                    Ad::class,
                    PolymorphicSerializer(Ad::class).nullable as KSerializer<Ad>,
                    emptyArray(),
                ),
                value.ad,
            )
        }
        structEnc.endStructure(serialDesc)
    }
}
