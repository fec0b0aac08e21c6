/*
 * Converts a SourceLiveConfig to and from four optional elements: targetLatency, catchupConfig,
 * fallbackConfig and minTimeShiftBufferDepth. In serialize, each element equal to its default is
 * left out unless the encoder asks for defaults. In deserialize, each local starts at that default
 * or at null, and nulls are replaced afterwards, so absent elements round-trip unchanged. The
 * synchronization configs use a ContextualSerializer and need a TargetSynchronizationConfig
 * serializer in the active module. targetLatency is nullable, so both serialize and deserialize
 * handle it through the nullable element calls with Double.serializer().
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.live.SourceLiveConfig
import com.bitmovin.player.api.live.TargetSynchronizationConfig
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.KSerializer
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

/**
 * Serializer for [SourceLiveConfig]. Elements that are left out take their default values:
 * no target latency, synchronization configs with playback rates of 1.2 (catchup) and
 * 0.95 (fallback) and a minimum time shift buffer depth of -40.0.
 */
object SourceLiveConfigSerializer : KSerializer<SourceLiveConfig> {
    /**
     * Indices run 0 to 3 in declaration order, and each is marked optional because deserialize
     * accepts any subset, including none.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.bitmovin.player.api.live.SourceLiveConfig") {
        element<Double>("targetLatency", isOptional = true)
        element(
            "catchupConfig",
            ContextualSerializer(TargetSynchronizationConfig::class).descriptor,
            isOptional = true,
        )
        element(
            "fallbackConfig",
            ContextualSerializer(TargetSynchronizationConfig::class).descriptor,
            isOptional = true,
        )
        element<Double>("minTimeShiftBufferDepth", isOptional = true)
    }

    override fun serialize(encoder: Encoder, value: SourceLiveConfig) {
        encoder.encodeStructure(descriptor) {
            // Null is this element's default. A non-null latency is always written, and a null one
            // is written only when defaults are requested.
            if (shouldEncodeElementDefault(descriptor, 0) || value.targetLatency != null) {
                // The nullable call is needed because targetLatency may be null when
                // shouldEncodeElementDefault is true.
                encodeNullableSerializableElement(descriptor, 0, Double.serializer(), value.targetLatency)
            }
            // Skipped only when equal, by TargetSynchronizationConfig's own equality, to a config
            // with playback rate 1.2f; any other value is written.
            if (shouldEncodeElementDefault(descriptor, 1) ||
                value.catchupConfig != TargetSynchronizationConfig(playbackRate = 1.2f)
            ) {
                encodeSerializableElement(
                    descriptor,
                    1,
                    ContextualSerializer(TargetSynchronizationConfig::class),
                    value.catchupConfig,
                )
            }
            if (shouldEncodeElementDefault(descriptor, 2) ||
                value.fallbackConfig != TargetSynchronizationConfig(playbackRate = 0.95f)
            ) {
                encodeSerializableElement(
                    descriptor,
                    2,
                    ContextualSerializer(TargetSynchronizationConfig::class),
                    value.fallbackConfig,
                )
            }
            // For example, -40.0 with defaults off writes nothing for index 3, and deserialize
            // restores -40.0 from the initial value of the local.
            if (shouldEncodeElementDefault(descriptor, 3) ||
                value.minTimeShiftBufferDepth != -40.0
            ) {
                encodeDoubleElement(
                    descriptor,
                    3,
                    value.minTimeShiftBufferDepth,
                )
            }
        }
    }

    override fun deserialize(decoder: Decoder): SourceLiveConfig {
        // For targetLatency, null is a real value rather than an absence marker, so it needs no
        // fallback after decoding.
        var targetLatency: Double? = null
        // Null here means the config was not read; it is swapped for the default when the result
        // is built.
        var catchupConfig: TargetSynchronizationConfig? = null
        var fallbackConfig: TargetSynchronizationConfig? = null
        var minTimeShiftBufferDepth = -40.0
        decoder.decodeStructure(descriptor) {
            loop@ while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    // An explicit null in the input decodes to null, which is the same result as
                    // leaving the element out.
                    0 -> targetLatency = decodeNullableSerializableElement(
                        descriptor,
                        0,
                        Double.serializer(),
                        previousValue = targetLatency,
                    )

                    1 -> catchupConfig = decodeSerializableElement(
                        descriptor,
                        1,
                        ContextualSerializer(TargetSynchronizationConfig::class),
                        previousValue = catchupConfig,
                    )

                    2 -> fallbackConfig = decodeSerializableElement(
                        descriptor,
                        2,
                        ContextualSerializer(TargetSynchronizationConfig::class),
                        previousValue = fallbackConfig,
                    )

                    // No missing-field check follows the loop, so an empty structure yields a
                    // config made entirely of defaults.
                    3 -> minTimeShiftBufferDepth = decodeDoubleElement(descriptor, 3)

                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // The fallbacks repeat the defaults tested in serialize; changing one without the other
        // makes omitted elements decode to different values.
        return SourceLiveConfig(
            targetLatency = targetLatency,
            catchupConfig = catchupConfig ?: TargetSynchronizationConfig(playbackRate = 1.2f),
            fallbackConfig = fallbackConfig ?: TargetSynchronizationConfig(playbackRate = 0.95f),
            minTimeShiftBufferDepth = minTimeShiftBufferDepth,
        )
    }
}
