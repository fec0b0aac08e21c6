/*
 * Hand-written serializer that maps CafSourceOptions to a structure of two required booleans,
 * withCredentials and manifestWithCredentials, and back. Decoding tracks which elements arrived in
 * a bitmask and fails unless both did. Encoding always writes both, so its output always passes
 * that check. The element indexes 0 and 1 in the descriptor must match the bit positions and the
 * when branches.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.casting.data.caf.CafSourceOptions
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

@OptIn(InternalSerializationApi::class)
internal object CafSourceOptionsSerializer : KSerializer<CafSourceOptions> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.bitmovin.player.casting.data.caf.CafSourceOptions") {
            // Both elements are declared non-optional, so the descriptor tells formats that each
            // must be present.
            element(CafSourceOptions::withCredentials.name, Boolean.serializer().descriptor, isOptional = false)
            element(CafSourceOptions::manifestWithCredentials.name, Boolean.serializer().descriptor, isOptional = false)
        }

    override fun deserialize(decoder: Decoder): CafSourceOptions {
        return decoder.decodeStructure(descriptor) {
            // These false values are only placeholders. If either element is missing, decoding
            // throws before they could reach the result.
            var withCredentials = false
            var manifestWithCredentials = false
            // bit 0: withCredentials read, bit 1: manifestWithCredentials read
            var seen = 0

            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        withCredentials = decodeBooleanElement(descriptor, index)
                        // OR-ing keeps bits from earlier elements, so the two keys can arrive in
                        // either order.
                        seen = seen or 1
                    }
                    1 -> {
                        manifestWithCredentials = decodeBooleanElement(descriptor, index)
                        seen = seen or 2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            // For example, input with only withCredentials gives seen = 1, and 1 and 3 = 1 ≠ 3, so
            // it throws. Passing seen and the required mask 3 lets the exception identify which
            // index is missing.
            if ((seen and 3) != 3) {
                throwMissingFieldException(seen, 3, descriptor)
            }

            CafSourceOptions(
                withCredentials = withCredentials,
                manifestWithCredentials = manifestWithCredentials,
            )
        }
    }

    override fun serialize(encoder: Encoder, value: CafSourceOptions) {
        encoder.encodeStructure(descriptor) {
            // Both values are written unconditionally, including false, because decoding treats an
            // absent key as an error rather than as false.
            encodeBooleanElement(descriptor, 0, value.withCredentials)
            encodeBooleanElement(descriptor, 1, value.manifestWithCredentials)
        }
    }
}
