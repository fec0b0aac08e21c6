/*
 * Writes a DateRangeMetadata by copying its eight properties one to one into a
 * DateRangeMetadataSurrogate and encoding that with the surrogate's serializer, whose descriptor
 * this object also exposes.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.metadata.daterange.DateRangeMetadata
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * A serializer for [DateRangeMetadata].
 *
 * This serializer is not meant to be used for deserialization.
 */
internal object DateRangeMetadataSerializer : KSerializer<DateRangeMetadata> {

    /**
     * Shared with the surrogate so that formats see the same element names the encoded value uses.
     */
    override val descriptor: SerialDescriptor =
        DateRangeMetadataSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): Nothing =
        TODO("Deserializing DateRangeMetadata not implemented")

    override fun serialize(encoder: Encoder, value: DateRangeMetadata) {
        // A property added to DateRangeMetadata must also be added here and to the surrogate, or
        // it is left out of the output without any error.
        val surrogate = DateRangeMetadataSurrogate(
            id = value.id,
            classLabel = value.classLabel,
            startDate = value.startDate,
            duration = value.duration,
            plannedDuration = value.plannedDuration,
            endOnNext = value.endOnNext,
            clientAttributes = value.clientAttributes,
            type = value.type,
        )
        encoder.encodeSerializableValue(DateRangeMetadataSurrogate.serializer(), surrogate)
    }
}
