/*
 * Writes a VttLine as a bare value, an int for a numeric line and the string auto otherwise;
 * reading one is not supported.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.media.subtitle.vtt.VttLine
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object VttLineSerializer : KSerializer<VttLine> {
    /**
     * Declared as returning Nothing, this always throws IllegalStateException, so the object can
     * only be used for encoding.
     */
    override fun deserialize(decoder: Decoder): Nothing {
        error("Deserializing VttLine not implemented")
    }

    /**
     * The descriptor is taken from VttLine's own generated serializer rather than built here.
     */
    override val descriptor: SerialDescriptor = VttLine.serializer().descriptor

    override fun serialize(encoder: Encoder, value: VttLine) {
        // A numeric line is written as a number, any other line as "auto".
        when (value) {
            is VttLine.LineValue -> encoder.encodeInt(value.number)
            else -> encoder.encodeString("auto")
        }
    }
}
