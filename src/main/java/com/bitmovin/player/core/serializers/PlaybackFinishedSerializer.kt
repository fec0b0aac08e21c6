/*
 * Serializes PlayerEvent.PlaybackFinished as an empty structure under a zero-element descriptor
 * named after the event's full class, using library-internal API made reachable by the file-level
 * suppression. Decoding accepts only an empty structure. Any element index other than DECODE_DONE
 * raises UnknownFieldException. Because the event carries no fields, a fresh instance is returned.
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

object PlaybackFinishedSerializer : KSerializer<PlayerEvent.PlaybackFinished> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.event.PlayerEvent.PlaybackFinished",
        null,
        0,
    )

    override fun serialize(
        encoder: Encoder,
        value: PlayerEvent.PlaybackFinished,
    ) {
        // The structure is opened and closed with nothing between, so JSON writes {}.
        val composite = encoder.beginStructure(descriptor)
        composite.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.PlaybackFinished {
        descriptor.run {
            val dec = decoder.beginStructure(this)
            // A zero-element descriptor has no valid index, so the first index read must be
            // DECODE_DONE.
            val index = dec.decodeElementIndex(this)
            if (index != CompositeDecoder.DECODE_DONE) {
                throw UnknownFieldException(index)
            }

            dec.endStructure(this)
        }
        // No fields are read, so every decoded value is a new default instance.
        return PlayerEvent.PlaybackFinished()
    }
}
