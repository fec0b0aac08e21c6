/*
 * Reads and writes AdSurvey as a two-element structure, with uri at index 0 and type at index 1.
 * Both are strings that may be null, but both keys must be present. serialize always emits both
 * elements in index order. deserialize accepts them in any order, tracks arrivals in a bit mask
 * and checks that mask after the structure is closed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.advertising.vast.AdSurvey
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object AdSurveySerializer : KSerializer<AdSurvey> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.advertising.vast.AdSurvey",
        null,
        2,
    ).apply {
        addElement("uri", false)
        addElement("type", false)
    }

    override fun deserialize(decoder: Decoder): AdSurvey {
        val serialDesc = descriptor
        val structDecoder = decoder.beginStructure(serialDesc)
        var uri: String? = null
        var type: String? = null
        var loop = true
        // Bit 1 marks uri and bit 2 marks type. An explicit null still sets the bit, and a
        // repeated key overwrites the variable and sets the same bit again.
        var seenFlags = 0
        while (loop) {
            val index = structDecoder.decodeElementIndex(serialDesc)
            when (index) {
                CompositeDecoder.DECODE_DONE -> loop = false
                else -> when (index) {
                    0 -> {
                        uri = structDecoder.decodeNullableSerializableElement(serialDesc, 0, String.serializer(), uri)
                        seenFlags = seenFlags or 1
                    }
                    1 -> {
                        type = structDecoder.decodeNullableSerializableElement(serialDesc, 1, String.serializer(), type)
                        seenFlags = seenFlags or 2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        structDecoder.endStructure(serialDesc)
        // For example, input with only type gives seenFlags = 2. Then 2 and 3 = 2, which differs
        // from 3, so a missing-field exception is thrown before any AdSurvey is built.
        if (3 != seenFlags and 3) {
            throwMissingFieldException(seenFlags, 3, serialDesc)
        }
        return AdSurvey(uri, type)
    }

    override fun serialize(encoder: Encoder, value: AdSurvey) {
        val serialDesc = descriptor
        val structEnc = encoder.beginStructure(serialDesc)
        // Nulls are written rather than skipped, so the output always carries both keys and
        // deserializes without tripping the mask check.
        structEnc.encodeNullableSerializableElement(serialDesc, 0, String.serializer(), value.uri)
        structEnc.encodeNullableSerializableElement(serialDesc, 1, String.serializer(), value.type)
        structEnc.endStructure(serialDesc)
    }
}
