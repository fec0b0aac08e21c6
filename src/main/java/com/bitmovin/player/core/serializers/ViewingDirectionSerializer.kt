/*
 * Serializes ViewingDirection by converting it to and from ViewingDirectionSurrogate, copying
 * pitch, roll and yaw each way, so the encoded shape is exactly the surrogate's.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.vr.orientation.ViewingDirection
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object ViewingDirectionSerializer : KSerializer<ViewingDirection> {

    /**
     * Reusing the surrogate's descriptor keeps the declared shape in line with what serialize
     * writes and deserialize reads.
     */
    override val descriptor: SerialDescriptor = ViewingDirectionSurrogate.serializer().descriptor

    override fun serialize(encoder: Encoder, value: ViewingDirection) {
        encoder.encodeSerializableValue(
            ViewingDirectionSurrogate.serializer(),
            ViewingDirectionSurrogate(value.pitch, value.roll, value.yaw),
        )
    }

    override fun deserialize(decoder: Decoder): ViewingDirection {
        return decoder.decodeSerializableValue(ViewingDirectionSurrogate.serializer()).let {
            // The arguments go in pitch, roll, yaw order, matching the order serialize passes them
            // to the surrogate.
            ViewingDirection(it.pitch, it.roll, it.yaw)
        }
    }
}
