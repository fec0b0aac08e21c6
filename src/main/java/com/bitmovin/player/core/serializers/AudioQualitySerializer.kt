/*
 * Converts AudioQuality to and from a seven-element structure with kotlinx.serialization, using a
 * descriptor built by hand instead of a generated one. Both methods address elements by their
 * descriptor index 0 to 6, so the order of the element calls, the when branches in deserialize and
 * the encode calls in serialize must stay in step. Decoding reads elements in whatever order the
 * decoder yields them into local variables and records each seen index in a bit mask. It then
 * rejects input that lacks any element before building the AudioQuality.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.media.audio.quality.AudioQuality
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.serializer

internal object AudioQualitySerializer : KSerializer<AudioQuality> {
    /**
     * The nullable element types only mean the value may be null. Deserialize still requires each
     * of the seven elements to be present, so an encoded null is accepted but an omitted key is
     * not.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        serialName = "com.bitmovin.player.api.media.audio.quality.AudioQuality"
    ) {
        element<String>("id")
        element<String?>("label")
        element<Int>("bitrate")
        element<Int>("averageBitrate")
        element<Int>("peakBitrate")
        element<String?>("codec")
        element<Int?>("channelCount")
    }

    @OptIn(ExperimentalSerializationApi::class)
    override fun deserialize(decoder: Decoder): AudioQuality =
        decoder.decodeStructure(descriptor) {
            var id: String? = null
            var label: String? = null
            // The -1 starting values never reach the constructor, because a bitrate field that was
            // never decoded fails the missing-element check first.
            var bitrate: Int = -1
            var averageBitrate: Int = -1
            var peakBitrate: Int = -1
            var codec: String? = null
            var channelCount: Int? = null
            var seenElements = 0

            while (true) {
                val index = decodeElementIndex(descriptor)
                when (index) {
                    0 -> id = decodeStringElement(descriptor, index)
                    // The current value is passed as the previous value for the decoder to use,
                    // which here is always the null it started with unless the element appeared
                    // earlier.
                    1 -> label = decodeNullableSerializableElement(descriptor, index, String.serializer(), label)
                    2 -> bitrate = decodeIntElement(descriptor, index)
                    3 -> averageBitrate = decodeIntElement(descriptor, index)
                    4 -> peakBitrate = decodeIntElement(descriptor, index)
                    5 -> codec = decodeNullableSerializableElement(descriptor, index, String.serializer(), codec)
                    6 -> channelCount = decodeNullableSerializableElement(descriptor, index, Int.serializer(), channelCount)
                    // DECODE_DONE is negative and breaks out before the mask update, so it never
                    // gets shifted into seenElements.
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(index)
                }
                // For example, after id (index 0) and bitrate (index 2) arrive, the mask is 1 or
                // 4, which is 5. A repeated element sets the same bit again, and its last value
                // wins.
                seenElements = seenElements or (1 shl index)
            }

            // Every element is required
            val missingElements = (0 until descriptor.elementsCount)
                .filter { (seenElements and (1 shl it)) == 0 }
                .map { descriptor.getElementName(it) }
            // If only codec and channelCount were absent, bits 5 and 6 are clear, so the exception
            // lists "codec" and "channelCount" under the AudioQuality serial name.
            if (missingElements.isNotEmpty()) {
                throw MissingFieldException(missingElements, descriptor.serialName)
            }

            // id!! cannot fail here, because bit 0 being set means decodeStringElement assigned a
            // non-null String.
            AudioQuality(
                id = id!!,
                label = label,
                bitrate = bitrate,
                averageBitrate = averageBitrate,
                peakBitrate = peakBitrate,
                codec = codec,
                channelCount = channelCount,
            )
        }

    /**
     * Every element is written on each call, including null values through the nullable encoder.
     * This is what lets deserialize's all-elements check pass on its own output. serializer() is
     * inferred from each value's type.
     */
    override fun serialize(encoder: Encoder, value: AudioQuality) =
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.id)
            encodeNullableSerializableElement(descriptor, 1, serializer(), value.label)
            encodeIntElement(descriptor, 2, value.bitrate)
            encodeIntElement(descriptor, 3, value.averageBitrate)
            encodeIntElement(descriptor, 4, value.peakBitrate)
            encodeNullableSerializableElement(descriptor, 5, serializer(), value.codec)
            encodeNullableSerializableElement(descriptor, 6, serializer(), value.channelCount)
        }
}
