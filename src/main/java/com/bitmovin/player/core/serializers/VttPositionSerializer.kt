/*
 * Writes a VttPosition as a bare value. A PositionValue becomes its number, for example 50.0, and
 * every other variant becomes the string "auto". Decoding is not supported and always throws.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.media.subtitle.vtt.VttPosition
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object VttPositionSerializer : KSerializer<VttPosition> {
    override val descriptor: SerialDescriptor = VttPosition.serializer().descriptor

    /**
     * The return type is Nothing because the body only throws.
     */
    override fun deserialize(decoder: Decoder): Nothing {
        throw UnsupportedOperationException("Deserializing VttPosition not implemented")
    }

    // Numeric positions are written as numbers, all others as "auto".
    override fun serialize(encoder: Encoder, value: VttPosition) {
        when (value) {
            is VttPosition.PositionValue -> encoder.encodeDouble(value.number)
            else -> encoder.encodeString("auto")
        }
    }
}
