/*
 * Converts VrViewingWindowConfig to and from a structure of four optional doubles: maxPitch,
 * maxYaw, minPitch and minYaw. deserialize starts each field at its default of 90, 360, -90 and 0
 * and overwrites only the fields the input carries, so a missing field never fails. serialize
 * leaves out any field equal to that same default unless the format asks for defaults. The
 * defaults in both methods must stay equal so that an omitted field reads back with the value that
 * was written.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.vr.VrViewingWindowConfig
import kotlinx.serialization.ExperimentalSerializationApi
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

@OptIn(ExperimentalSerializationApi::class)
internal object VrViewingWindowConfigSerializer : KSerializer<VrViewingWindowConfig> {

    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.bitmovin.player.api.vr.VrViewingWindowConfig") {
            // isOptional lets decoders skip absent fields instead of reporting them as missing.
            element<Double>("maxPitch", isOptional = true)
            element<Double>("maxYaw", isOptional = true)
            element<Double>("minPitch", isOptional = true)
            element<Double>("minYaw", isOptional = true)
        }

    override fun deserialize(decoder: Decoder): VrViewingWindowConfig {
        return decoder.decodeStructure(descriptor) {
            // Example: the input {"maxYaw":180} yields maxPitch 90, maxYaw 180, minPitch -90 and
            // minYaw 0.
            var maxPitch = 90.0
            var maxYaw = 360.0
            var minPitch = -90.0
            var minYaw = 0.0

            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> maxPitch = decodeDoubleElement(descriptor, 0)
                    1 -> maxYaw = decodeDoubleElement(descriptor, 1)
                    2 -> minPitch = decodeDoubleElement(descriptor, 2)
                    3 -> minYaw = decodeDoubleElement(descriptor, 3)
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(index)
                }
            }

            VrViewingWindowConfig(
                maxPitch = maxPitch,
                maxYaw = maxYaw,
                minPitch = minPitch,
                minYaw = minYaw,
            )
        }
    }

    // Values equal to their defaults are only written when the format asks for defaults.
    override fun serialize(encoder: Encoder, value: VrViewingWindowConfig) {
        encoder.encodeStructure(descriptor) {
            // A field is written when the format wants defaults or when compareTo against the
            // default is nonzero. For example, a maxPitch of 45.0 gives a nonzero result and is
            // written. A maxPitch of 90.0 gives 0 and is skipped by a format that leaves defaults
            // out.
            if (shouldEncodeElementDefault(descriptor, 0) ||
                value.maxPitch.compareTo(90.0) != 0
            ) {
                encodeDoubleElement(descriptor, 0, value.maxPitch)
            }
            if (shouldEncodeElementDefault(descriptor, 1) ||
                value.maxYaw.compareTo(360.0) != 0
            ) {
                encodeDoubleElement(descriptor, 1, value.maxYaw)
            }
            if (shouldEncodeElementDefault(descriptor, 2) ||
                value.minPitch.compareTo(-90.0) != 0
            ) {
                encodeDoubleElement(descriptor, 2, value.minPitch)
            }
            // compareTo treats -0.0 as smaller than 0.0, so a minYaw of -0.0 compares as -1 and is
            // written. A NaN also differs from the default here and is written too.
            if (shouldEncodeElementDefault(descriptor, 3) ||
                value.minYaw.compareTo(0.0) != 0
            ) {
                encodeDoubleElement(descriptor, 3, value.minYaw)
            }
        }
    }
}
