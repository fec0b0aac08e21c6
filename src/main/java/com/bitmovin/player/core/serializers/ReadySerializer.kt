/*
 * Converts the field-less PlayerEvent.Ready event to and from an empty structure. Serialize writes
 * only the begin and end of a zero-element structure. Deserialize loops until the decoder signals
 * the end and throws on any element index.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

internal object ReadySerializer : KSerializer<PlayerEvent.Ready> {

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.Ready", null, 0)

    override fun deserialize(decoder: Decoder): PlayerEvent.Ready {
        descriptor.let { serialDesc ->
            val compositeDecoder = decoder.beginStructure(serialDesc)
            var done = false
            // No element exists, so any index other than DECODE_DONE throws UnknownFieldException.
            while (!done) {
                val index = compositeDecoder.decodeElementIndex(serialDesc)
                when (index) {
                    CompositeDecoder.DECODE_DONE -> {
                        done = true
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            compositeDecoder.endStructure(serialDesc)
        }
        // The returned event is always a new instance, unaffected by the decoded input.
        return PlayerEvent.Ready()
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.Ready) {
        val composite = encoder.beginStructure(descriptor)
        composite.endStructure(descriptor)
    }
}
