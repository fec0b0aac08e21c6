/*
 * Serializes PlayerEvent.Seek as two elements, from and to, each a SeekPosition whose serializer
 * is looked up in the format's serializers module at run time. Encoding writes index 0 then 1
 * inside one structure; decoding accepts them in either order and then throws
 * MissingFieldException for any that never arrived. The indices used in both directions must stay
 * in step with the order in the descriptor.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.data.SeekPosition
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

// Seek positions are resolved contextually
@OptIn(ExperimentalSerializationApi::class)
internal object PlayerSeekEventSerializer : KSerializer<PlayerEvent.Seek> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        "com.bitmovin.player.api.event.PlayerEvent.Seek") {
        // No fallback is given, so the module must register a SeekPosition serializer or encoding
        // and decoding throw SerializationException.
        element("from", ContextualSerializer(SeekPosition::class, null, emptyArray()).descriptor)
        element("to", ContextualSerializer(SeekPosition::class, null, emptyArray()).descriptor)
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.Seek) {
        encodeValue(encoder, value)
    }

    fun encodeValue(
        encoder: Encoder,
        value: PlayerEvent.Seek,
    ) {
        // The composite encoder shadows the parameter; endStructure must come after both elements
        // to close the structure.
        val encoder = encoder.beginStructure(descriptor)
        encoder.encodeSerializableElement(descriptor, 0, ContextualSerializer(SeekPosition::class, null, emptyArray()), value.from)
        encoder.encodeSerializableElement(descriptor, 1, ContextualSerializer(SeekPosition::class, null, emptyArray()), value.to)
        encoder.endStructure(descriptor)
    }


    override fun deserialize(decoder: Decoder): PlayerEvent.Seek {
        val decoder = decoder.beginStructure(descriptor)

        var seekFrom : SeekPosition? = null
        var seekPosition: SeekPosition? = null

        loop@ while (true) {
            when (val index = decoder.decodeElementIndex(descriptor)) {
                0 -> {
                    // A repeated from replaces the earlier one.
                    seekFrom = decoder.decodeSerializableElement(descriptor, 0, ContextualSerializer(SeekPosition::class, null, emptyArray()), seekFrom)
                }

                1 -> {
                    seekPosition = decoder.decodeSerializableElement(descriptor, 1, ContextualSerializer(SeekPosition::class, null, emptyArray()), seekPosition)
                }
                CompositeDecoder.DECODE_DONE -> break@loop
                else -> {
                    // Only indices 0 and 1 exist in the descriptor, so anything else is rejected.
                    throw SerializationException("An unknown field for index $index")
                }
            }
        }

        decoder.endStructure(descriptor)

        // Both elements are required
        val missingFields = mutableListOf<String>()
        // For input carrying only from, the list becomes [to] and the exception names that field.
        if (seekFrom == null) missingFields.add("from")
        if (seekPosition == null) missingFields.add("to")
        if (missingFields.isNotEmpty()) {
            throw MissingFieldException(missingFields, descriptor.serialName)
        }

        // Both assertions hold because any null already ended in the exception above.
        return PlayerEvent.Seek(seekFrom!!, seekPosition!!)
    }

}
