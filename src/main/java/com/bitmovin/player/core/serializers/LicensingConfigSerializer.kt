/*
 * Converts LicensingConfig to and from a structure with one optional Int element, delay, whose
 * default is 0 on both sides. Deserialize starts from 0 and overwrites it only when the element is
 * present. Serialize omits delay when it equals 0 unless the encoder asks for defaults, so an
 * omitted delay and delay = 0 decode to the same object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.LicensingConfig
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure

internal object LicensingConfigSerializer : KSerializer<LicensingConfig> {
    override val descriptor = buildClassSerialDescriptor("com.bitmovin.player.api.LicensingConfig") {
        element<Int>("delay", isOptional = true)
    }

    override fun deserialize(decoder: Decoder): LicensingConfig {
        // Must match the default that serialize skips. There is no missing-field check because the
        // only element is optional.
        var delay = 0

        decoder.decodeStructure(descriptor) {
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> delay = decodeIntElement(descriptor, 0)
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        return LicensingConfig(
            delay = delay,
        )
    }

    @OptIn(ExperimentalSerializationApi::class)
    override fun serialize(encoder: Encoder, value: LicensingConfig) {
        encoder.beginStructure(descriptor).apply {
            if (shouldEncodeElementDefault(descriptor, 0) || (value.delay != 0)) {
                encodeIntElement(descriptor, 0, value.delay)
            }
        }.endStructure(descriptor)
    }
}
