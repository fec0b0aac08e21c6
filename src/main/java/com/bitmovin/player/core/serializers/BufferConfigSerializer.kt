/*
 * Converts BufferConfig to and from a structure with three optional elements: "audioAndVideo",
 * "startupThreshold" and "restartThreshold". Decoding starts from the defaults 2.5 and 5.0 and a
 * null media-type config, overwrites them with each element read, and falls back to
 * BufferMediaTypeConfig() for a missing config. Encoding compares each field with the same
 * defaults and skips elements that equal them, so the numbers in deserialize and serialize must
 * stay in step. The media-type config has a ContextualSerializer with no fallback, so the format's
 * serializers module has to provide one.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.buffer.BufferConfig
import com.bitmovin.player.api.buffer.BufferMediaTypeConfig
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

internal object BufferConfigSerializer : KSerializer<BufferConfig> {

    /**
     * All three elements are optional, which lets partial input decode, with defaults filling the
     * gaps.
     */
    override val descriptor = buildClassSerialDescriptor("com.bitmovin.player.api.buffer.BufferConfig") {
        element(
            "audioAndVideo",
            ContextualSerializer(BufferMediaTypeConfig::class, null, emptyArray()).descriptor,
            isOptional = true
        )
        element<Double>("startupThreshold", isOptional = true)
        element<Double>("restartThreshold", isOptional = true)
    }

    override fun deserialize(decoder: Decoder): BufferConfig =
        decoder.decodeStructure(descriptor) {
            var bufferMediaTypeConfig: BufferMediaTypeConfig? = null
            // These defaults must equal the ones compared against in serialize, or an omitted
            // value would decode differently from the value that was encoded.
            var startupThreshold = 2.5
            var restartThreshold = 5.0

            loop@ while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    // The null fallback means this call fails unless a contextual serializer for
                    // BufferMediaTypeConfig is registered.
                    0 -> bufferMediaTypeConfig = decodeSerializableElement(
                        descriptor,
                        0,
                        ContextualSerializer(BufferMediaTypeConfig::class, null, emptyArray()),
                        bufferMediaTypeConfig
                    )
                    1 -> startupThreshold = decodeDoubleElement(descriptor, 1)
                    2 -> restartThreshold = decodeDoubleElement(descriptor, 2)
                    CompositeDecoder.DECODE_DONE -> break@loop
                    else -> throw UnknownFieldException(index)
                }
            }

            // A missing "audioAndVideo" becomes a new BufferMediaTypeConfig(), the same value
            // serialize treats as the default.
            BufferConfig(
                audioAndVideo = bufferMediaTypeConfig ?: BufferMediaTypeConfig(),
                startupThreshold = startupThreshold,
                restartThreshold = restartThreshold
            )
        }

    override fun serialize(encoder: Encoder, value: BufferConfig) =
        encoder.encodeStructure(descriptor) {
            // The comparison uses equality with a freshly built BufferMediaTypeConfig(), so a
            // config equal to it is left out.
            if (shouldEncodeElementDefault(descriptor, 0) || value.audioAndVideo != BufferMediaTypeConfig()) {
                encodeSerializableElement(
                    descriptor,
                    0,
                    ContextualSerializer(BufferMediaTypeConfig::class, null, emptyArray()),
                    value.audioAndVideo
                )
            }
            // Example: startupThreshold 2.5 and restartThreshold 8.0 write only restartThreshold
            // when defaults are off.
            if (shouldEncodeElementDefault(descriptor, 1) || value.startupThreshold != 2.5) {
                encodeDoubleElement(descriptor, 1, value.startupThreshold)
            }
            if (shouldEncodeElementDefault(descriptor, 2) || value.restartThreshold != 5.0) {
                encodeDoubleElement(descriptor, 2, value.restartThreshold)
            }
        }
}
