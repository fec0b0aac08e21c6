/*
 * Reads and writes LiveConfig by hand as a structure of four elements. The descriptor fixes the
 * element names and their indices 0 to 3, and both methods rely on that order. serialize writes an
 * element when it differs from its default or the format asks for defaults. deserialize loops over
 * incoming element indices, records each arrival in a bit mask, and builds LiveConfig with
 * defaults for anything absent. The defaults (null, empty list, -1.0 and -40.0) appear in both
 * methods and must stay in step.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.live.LiveConfig
import com.bitmovin.player.api.live.LowLatencyConfig
import com.bitmovin.player.api.live.SynchronizationConfigEntry
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
internal object LiveConfigSerializer : KSerializer<LiveConfig> {
    /**
     * Each element is added with isOptional true, so a missing element is not an error when
     * decoding.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.live.LiveConfig",
        null,
        4
    ).apply {
        addElement("lowLatencyConfig", true)
        addElement("synchronization", true)
        addElement("liveEdgeOffset", true)
        addElement("minTimeShiftBufferDepth", true)
    }

    override fun serialize(encoder: Encoder, value: LiveConfig) = encoder.encodeStructure(descriptor) {
        // When the format does not encode defaults, a null lowLatencyConfig is left out of the
        // output.
        if (shouldEncodeElementDefault(descriptor, 0) || value.lowLatencyConfig != null) {
            encodeNullableSerializableElement(
                descriptor,
                0,
                ContextualSerializer(LowLatencyConfig::class, null, emptyArray()),
                value.lowLatencyConfig
            )
        }
        // This is list equality, so any empty list counts as the default and is skipped.
        if (shouldEncodeElementDefault(descriptor, 1) || value.synchronization != emptyList<Any>()) {
            encodeSerializableElement(
                descriptor,
                1,
                ListSerializer(
                    ContextualSerializer(
                        SynchronizationConfigEntry::class,
                        null,
                        emptyArray()
                    )
                ),
                value.synchronization
            )
        }
        // compareTo checks the value against -1.0: an offset of -1.0 is skipped, while 3.0 is
        // written.
        if (shouldEncodeElementDefault(descriptor, 2) || value.liveEdgeOffset.compareTo(-1.0) != 0) {
            encodeDoubleElement(descriptor, 2, value.liveEdgeOffset)
        }
        if (shouldEncodeElementDefault(descriptor, 3) || value.minTimeShiftBufferDepth.compareTo(
                -40.0
            ) != 0
        ) {
            encodeDoubleElement(
                descriptor,
                3,
                value.minTimeShiftBufferDepth
            )
        }
    }

    override fun deserialize(decoder: Decoder): LiveConfig = decoder.decodeStructure(descriptor) {
        var lowLatencyConfig: LowLatencyConfig? = null
        var synchronization: List<SynchronizationConfigEntry>? = null
        var liveEdgeOffset = -1.0
        var minTimeShiftBufferDepth = -40.0
        // Bit n is set when element n is read; input holding only liveEdgeOffset leaves seen0 at
        // 0x4.
        var seen0 = 0

        while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                0 -> {
                    seen0 = seen0 or 0x00000001
                    // The current value is passed as the previous value, which the decoder may use
                    // if the same element occurs more than once.
                    lowLatencyConfig = decodeNullableSerializableElement(
                        descriptor,
                        0,
                        ContextualSerializer(LowLatencyConfig::class, null, emptyArray()),
                        lowLatencyConfig
                    )
                }

                1 -> {
                    seen0 = seen0 or 0x00000002
                    synchronization = decodeSerializableElement(
                        descriptor,
                        1,
                        ListSerializer(
                            ContextualSerializer(
                                SynchronizationConfigEntry::class,
                                null,
                                emptyArray()
                            )
                        ),
                        synchronization
                    )
                }

                2 -> {
                    seen0 = seen0 or 0x00000004
                    liveEdgeOffset = decodeDoubleElement(descriptor, 2)
                }

                3 -> {
                    seen0 = seen0 or 0x00000008
                    minTimeShiftBufferDepth = decodeDoubleElement(descriptor, 3)
                }

                // DECODE_DONE ends the loop. Any index outside 0 to 3 raises
                // UnknownFieldException.
                CompositeDecoder.DECODE_DONE -> break

                else -> throw UnknownFieldException(index)
            }
        }
        // Elements that were not present fall back to their defaults
        LiveConfig(
            lowLatencyConfig = if (seen0 and 0x00000001 == 0) null else lowLatencyConfig,
            synchronization = if (seen0 and 0x00000002 == 0) emptyList() else synchronization!!,
            liveEdgeOffset = if (seen0 and 0x00000004 == 0) -1.0 else liveEdgeOffset,
            minTimeShiftBufferDepth = if (seen0 and 0x00000008 == 0) -40.0 else minTimeShiftBufferDepth
        )
    }
}
