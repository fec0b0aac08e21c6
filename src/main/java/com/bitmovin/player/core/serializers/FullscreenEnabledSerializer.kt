/*
 * Converts the field-less PlayerEvent.FullscreenEnabled event to and from an empty structure. The
 * zero-element descriptor means serialize just begins and ends the structure. Deserialize succeeds
 * only when the decoder reports the end at once.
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

internal object FullscreenEnabledSerializer : KSerializer<PlayerEvent.FullscreenEnabled> {

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.FullscreenEnabled", null, 0)

    override fun deserialize(decoder: Decoder): PlayerEvent.FullscreenEnabled {
        descriptor.let { serialDesc ->
            val compositeDecoder = decoder.beginStructure(serialDesc)
            var done = false
            // DECODE_DONE stops the loop; any other index has no matching element and throws
            // UnknownFieldException.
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
        // Built fresh after the structure closes, because the event has no fields to fill from the
        // input.
        return PlayerEvent.FullscreenEnabled()
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.FullscreenEnabled) {
        val composite = encoder.beginStructure(descriptor)
        composite.endStructure(descriptor)
    }
}
