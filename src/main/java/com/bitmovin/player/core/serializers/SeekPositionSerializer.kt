/*
 * Serializes SeekPosition as a source element of type Source and a required Double time. A
 * serializer registered for Source in the module takes precedence; without one,
 * PolymorphicSerializer handles the source. Decoding accepts the two elements in either order and
 * throws MissingFieldException naming each one that was absent.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.data.SeekPosition
import com.bitmovin.player.api.source.Source
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

// The source is resolved contextually, falling back to polymorphic serialization
@OptIn(ExperimentalSerializationApi::class)
internal object SeekPositionSerializer : KSerializer<SeekPosition> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        "com.bitmovin.player.api.event.data.SeekPosition") {
        // The element descriptor is the contextual placeholder, not a concrete Source layout,
        // which is only resolved from the module at run time.
        element("source", ContextualSerializer(Source::class, PolymorphicSerializer(Source::class), emptyArray()).descriptor)
        // Declared without isOptional; the presence check after the decode loop is what enforces
        // it here.
        element<Double>("time")
    }

    override fun serialize(encoder: Encoder, value: SeekPosition) {
        encodeValue(encoder, value)
    }

    fun encodeValue(
        encoder: Encoder,
        value: SeekPosition,
    ) {
        // Writes source then time inside one structure; endStructure must come last.
        val encoder = encoder.beginStructure(descriptor)
        encoder.encodeSerializableElement(descriptor, 0, ContextualSerializer(Source::class, PolymorphicSerializer(Source::class), emptyArray()), value.source)
        encoder.encodeDoubleElement(descriptor, 1, value.time)
        encoder.endStructure(descriptor)
    }


    override fun deserialize(decoder: Decoder): SeekPosition {
        val decoder = decoder.beginStructure(descriptor)

        var seekPosition: Source? = null
        // A nullable Double marks whether time was read, so a decoded 0.0 still counts as present.
        var seekPositionTo : Double? = null

        loop@ while (true) {
            when (val index = decoder.decodeElementIndex(descriptor)) {
                0 -> {
                    // A repeated source replaces the earlier one.
                    seekPosition = decoder.decodeSerializableElement(descriptor, 0, ContextualSerializer(Source::class, PolymorphicSerializer(Source::class), emptyArray()), seekPosition)
                }

                1 -> {
                    seekPositionTo = decoder.decodeDoubleElement(descriptor, 1)
                }
                CompositeDecoder.DECODE_DONE -> break@loop
                else -> {
                    // Indices beyond 0 and 1 are not declared and are rejected.
                    throw SerializationException("An unknown field for index $index")
                }
            }
        }

        decoder.endStructure(descriptor)

        // Both elements are required
        val missingFields = mutableListOf<String>()
        // Input holding only time yields [source]; input with neither yields [source, time].
        if (seekPosition == null) missingFields.add("source")
        if (seekPositionTo == null) missingFields.add("time")
        if (missingFields.isNotEmpty()) {
            throw MissingFieldException(missingFields, descriptor.serialName)
        }

        // Non-null here, since any missing element threw above.
        return SeekPosition(seekPosition!!, seekPositionTo!!)
    }

}
