/*
 * Converts AdaptationConfig to and from a five-element structure with kotlinx.serialization,
 * writing each field through its typed element call. Decoding reads elements in whatever order the
 * input supplies them and records each read in a bit mask. The mask then picks, field by field,
 * between the read value and a default. Encoding skips a field that equals that same default
 * unless the encoder asks for defaults, so an omitted field decodes back to the value it was
 * skipped for.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.media.AdaptationConfig
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Serializer for [AdaptationConfig]. All elements are optional; elements holding their default value
 * are only written when the encoder asks for defaults.
 */
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object AdaptationConfigSerializer : KSerializer<AdaptationConfig> {
    /**
     * Element indices 0 to 4 here are the ones hard-coded in deserialize and serialize, so
     * reordering or inserting an element means renumbering both; the true flag marks each element
     * optional in the descriptor.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.media.AdaptationConfig", null, 5).apply {
            addElement("initialBandwidthEstimateOverride", true)
            addElement("maxSelectableVideoBitrate", true)
            addElement("allowRebuffering", true)
            addElement("preload", true)
            addElement("qualityStabilityBalance", true)
        }

    override fun deserialize(decoder: Decoder): AdaptationConfig {
        val composite = decoder.beginStructure(descriptor)
        var initialBandwidthEstimateOverride: Long? = null
        // These starting values are placeholders: an element that never appears is replaced after
        // the loop by its real default, so an absent allowRebuffering yields true rather than
        // false and an absent qualityStabilityBalance yields 0.5f rather than 0.0f.
        var maxSelectableVideoBitrate = 0
        var allowRebuffering = false
        var preload = false
        var qualityStabilityBalance = 0.0f
        // Bit n is set once element n has been read; unread elements fall back to their defaults.
        var seenMask = 0
        var decoding = true
        while (decoding) {
            // decodeElementIndex returns the index of the next element present in the input, in
            // input order, and DECODE_DONE once none remain; any other index throws
            // UnknownFieldException.
            when (val elementIndex = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> decoding = false
                0 -> {
                    // An explicit null in the input is accepted here and still sets bit 0, so it
                    // is kept as null rather than replaced.
                    initialBandwidthEstimateOverride = composite.decodeNullableSerializableElement(
                        descriptor,
                        0,
                        Long.serializer(),
                        initialBandwidthEstimateOverride,
                    )
                    seenMask = seenMask or 1
                }
                1 -> {
                    maxSelectableVideoBitrate = composite.decodeIntElement(descriptor, 1)
                    seenMask = seenMask or 2
                }
                2 -> {
                    allowRebuffering = composite.decodeBooleanElement(descriptor, 2)
                    seenMask = seenMask or 4
                }
                3 -> {
                    preload = composite.decodeBooleanElement(descriptor, 3)
                    seenMask = seenMask or 8
                }
                4 -> {
                    qualityStabilityBalance = composite.decodeFloatElement(descriptor, 4)
                    seenMask = seenMask or 0x10
                }
                else -> throw UnknownFieldException(elementIndex)
            }
        }
        composite.endStructure(descriptor)
        // Worked example: input holding only preload = true leaves seenMask at 8, so the result
        // has preload true, a null bandwidth override, DEFAULT_MAX_SELECTABLE_VIDEO_BITRATE,
        // isRebufferingAllowed true and qualityStabilityBalance 0.5f.
        return AdaptationConfig(
            initialBandwidthEstimateOverride = if ((seenMask and 1) == 0) null else initialBandwidthEstimateOverride,
            maxSelectableVideoBitrate = if ((seenMask and 2) == 0) {
                AdaptationConfig.DEFAULT_MAX_SELECTABLE_VIDEO_BITRATE
            } else {
                maxSelectableVideoBitrate
            },
            isRebufferingAllowed = if ((seenMask and 4) == 0) true else allowRebuffering,
            preload = if ((seenMask and 8) == 0) AdaptationConfig.DEFAULT_PRELOAD else preload,
            qualityStabilityBalance = if ((seenMask and 0x10) == 0) 0.5f else qualityStabilityBalance,
        )
    }

    override fun serialize(encoder: Encoder, value: AdaptationConfig) {
        with(encoder) {
            with(value) {
                encodeStructure(descriptor) {
                    // A null override is written only when defaults are requested, since null is
                    // also what decoding falls back to.
                    if (shouldEncodeElementDefault(descriptor, 0) || initialBandwidthEstimateOverride != null) {
                        encodeNullableSerializableElement(
                            descriptor,
                            0,
                            Long.serializer(),
                            initialBandwidthEstimateOverride,
                        )
                    }
                    if (shouldEncodeElementDefault(descriptor, 1) ||
                        maxSelectableVideoBitrate != AdaptationConfig.DEFAULT_MAX_SELECTABLE_VIDEO_BITRATE
                    ) {
                        encodeIntElement(
                            descriptor,
                            1,
                            maxSelectableVideoBitrate,
                        )
                    }
                    // The element named allowRebuffering is filled from isRebufferingAllowed; only
                    // false differs from the decoding default of true, so true is skipped unless
                    // defaults are requested.
                    if (shouldEncodeElementDefault(descriptor, 2) || !isRebufferingAllowed) {
                        encodeBooleanElement(
                            descriptor,
                            2,
                            isRebufferingAllowed,
                        )
                    }
                    if (shouldEncodeElementDefault(descriptor, 3) || preload != AdaptationConfig.DEFAULT_PRELOAD) {
                        encodeBooleanElement(
                            descriptor,
                            3,
                            preload,
                        )
                    }
                    // 0.5f must stay equal to the fallback in deserialize: for example 0.7f is
                    // always written, while 0.5f is dropped and restored on decode.
                    if (shouldEncodeElementDefault(descriptor, 4) || qualityStabilityBalance != 0.5f) {
                        encodeFloatElement(
                            descriptor,
                            4,
                            qualityStabilityBalance,
                        )
                    }
                }
            }
        }
    }
}
