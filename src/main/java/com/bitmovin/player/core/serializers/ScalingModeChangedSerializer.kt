/*
 * Converts PlayerEvent.ScalingModeChanged to and from a structure with two required ScalingMode
 * elements, from and to. Each enum value is encoded with a serializer built by
 * createSimpleEnumSerializer from the serial name and ScalingMode.values(), so both sides must
 * agree on the enum's constants. deserialize uses a bitmask in seen to track which elements
 * arrived and throws unless both are present.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.ui.ScalingMode
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.createSimpleEnumSerializer
import kotlinx.serialization.internal.throwMissingFieldException

internal object ScalingModeChangedSerializer : KSerializer<PlayerEvent.ScalingModeChanged> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.ScalingModeChanged", null, 2).apply {
            addElement("from", false)
            // Neither element is optional, so the structure must carry both from and to.
            addElement("to", false)
        }

    override fun serialize(encoder: Encoder, value: PlayerEvent.ScalingModeChanged) {
        encoder.beginStructure(descriptor).apply {
            // A new enum serializer is created on every call. The same name and value list are
            // used for both elements and in deserialize, which keeps the encoded form consistent.
            encodeSerializableElement(descriptor, 0, createSimpleEnumSerializer("com.bitmovin.player.api.ui.ScalingMode", ScalingMode.values()), value.from)
            encodeSerializableElement(descriptor, 1, createSimpleEnumSerializer("com.bitmovin.player.api.ui.ScalingMode", ScalingMode.values()), value.to)
            endStructure(descriptor)
        }
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.ScalingModeChanged {
        val compositeDecoder: CompositeDecoder = decoder.beginStructure(descriptor)

        var from: ScalingMode? = null
        var to: ScalingMode? = null
        // Bit 1 marks from and bit 2 marks to. For example, if only to arrives, seen is 2.
        var seen = 0
        decoding@ while (true) {
            when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@decoding
                0 -> {
                    from = compositeDecoder.decodeSerializableElement(descriptor, 0, createSimpleEnumSerializer("com.bitmovin.player.api.ui.ScalingMode", ScalingMode.values()), from)
                    seen = seen or 1
                }
                1 -> {
                    to = compositeDecoder.decodeSerializableElement(descriptor, 1, createSimpleEnumSerializer("com.bitmovin.player.api.ui.ScalingMode", ScalingMode.values()), to)
                    seen = seen or 2
                }
                else -> throw UnknownFieldException(index)
            }
        }
        compositeDecoder.endStructure(descriptor)
        // The mask 3 requires both bits. For example, if seen is 1, 1 and 3 is 1, which differs
        // from 3, so this throws.
        if ((seen and 3) != 3) throwMissingFieldException(seen, 3, descriptor)
        // Both non-null assertions hold because the check above throws unless both elements were
        // decoded.
        return PlayerEvent.ScalingModeChanged(from!!, to!!)
    }
}
