/*
 * Converts a LowLatencyConfig to and from a structure of three optional elements: targetLatency,
 * catchupConfig and fallbackConfig. Both synchronization configs are delegated to a
 * ContextualSerializer, so their serializer must be available in the active module. serialize
 * leaves out any element equal to its default unless the encoder asks for defaults, and
 * deserialize fills the same defaults back in. This keeps a round trip lossless either way. The
 * default values appear twice, once in each method, so they must be kept in step.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.live.LowLatencyConfig
import com.bitmovin.player.api.live.LowLatencySynchronizationConfig
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

/**
 * Serializer for [LowLatencyConfig]. Elements that are left out take their default values:
 * a target latency of 5.0 and synchronization configs with playback rates of 1.2 (catchup)
 * and 0.95 (fallback). Elements equal to these defaults are only encoded if the encoder asks for defaults.
 */
object LowLatencyConfigSerializer : KSerializer<LowLatencyConfig> {
    /**
     * isOptional on all three elements tells formats that absent elements are acceptable, which
     * matches deserialize never checking for missing fields.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.bitmovin.player.api.live.LowLatencyConfig") {
        element<Double>("targetLatency", isOptional = true)
        element(
            "catchupConfig",
            ContextualSerializer(LowLatencySynchronizationConfig::class).descriptor,
            isOptional = true,
        )
        element(
            "fallbackConfig",
            ContextualSerializer(LowLatencySynchronizationConfig::class).descriptor,
            isOptional = true,
        )
    }

    override fun serialize(encoder: Encoder, value: LowLatencyConfig) {
        encoder.encodeStructure(descriptor) {
            // For example, with targetLatency 5.0 and an encoder that omits defaults, nothing is
            // written for index 0, and deserialize restores 5.0 from its initial value.
            if (shouldEncodeElementDefault(descriptor, 0) || value.targetLatency != 5.0) {
                encodeDoubleElement(descriptor, 0, value.targetLatency)
            }
            // The comparison uses LowLatencySynchronizationConfig's own equality against a freshly
            // built default, so only a config judged equal to it is skipped.
            if (shouldEncodeElementDefault(descriptor, 1) ||
                value.catchupConfig != LowLatencySynchronizationConfig(playbackRate = 1.2f)
            ) {
                encodeSerializableElement(
                    descriptor,
                    1,
                    ContextualSerializer(LowLatencySynchronizationConfig::class),
                    value.catchupConfig,
                )
            }
            if (shouldEncodeElementDefault(descriptor, 2) ||
                value.fallbackConfig != LowLatencySynchronizationConfig(playbackRate = 0.95f)
            ) {
                encodeSerializableElement(
                    descriptor,
                    2,
                    ContextualSerializer(LowLatencySynchronizationConfig::class),
                    value.fallbackConfig,
                )
            }
        }
    }

    override fun deserialize(decoder: Decoder): LowLatencyConfig {
        // These initial values double as the defaults when an element is absent.
        var targetLatency = 5.0
        // Null marks an absent config here; it is replaced by the default after decoding.
        var catchupConfig: LowLatencySynchronizationConfig? = null
        var fallbackConfig: LowLatencySynchronizationConfig? = null
        decoder.decodeStructure(descriptor) {
            loop@ while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> targetLatency = decodeDoubleElement(descriptor, 0)
                    1 -> catchupConfig = decodeSerializableElement(
                        descriptor,
                        1,
                        ContextualSerializer(LowLatencySynchronizationConfig::class),
                        previousValue = catchupConfig,
                    )

                    2 -> fallbackConfig = decodeSerializableElement(
                        descriptor,
                        2,
                        ContextualSerializer(LowLatencySynchronizationConfig::class),
                        previousValue = fallbackConfig,
                    )

                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // A config that is absent from the input falls back to the same playback rates that
        // serialize treats as default.
        return LowLatencyConfig(
            targetLatency = targetLatency,
            catchupConfig = catchupConfig ?: LowLatencySynchronizationConfig(playbackRate = 1.2f),
            fallbackConfig = fallbackConfig ?: LowLatencySynchronizationConfig(playbackRate = 0.95f),
        )
    }
}
