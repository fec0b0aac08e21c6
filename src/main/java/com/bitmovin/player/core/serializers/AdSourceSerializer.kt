/*
 * Hand-built serializer for AdSource with four indexed elements: type, tag and two optional
 * timeouts. Encoding always writes type and tag but writes a timeout only when needed, while
 * decoding starts both timeouts at 8.0, so an omitted timeout comes back as that same value. Type
 * and tag have no default and are checked after the read loop.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.advertising.AdSource
import com.bitmovin.player.api.advertising.AdSourceType
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@OptIn(ExperimentalSerializationApi::class)
internal object AdSourceSerializer : KSerializer<AdSource> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.bitmovin.player.api.advertising.AdSource") {
            element<AdSourceType>("type")
            element<String>("tag")
            // isOptional lets a format accept input without these two elements; the timeouts then
            // keep the 8.0 set in deserialize.
            element<Double>("vastLoadTimeout", isOptional = true)
            element<Double>("videoLoadTimeout", isOptional = true)
        }

    override fun serialize(encoder: Encoder, value: AdSource) = encodeValue(encoder, value)

    // Timeouts equal to the default of 8.0 are skipped unless defaults are encoded
    fun encodeValue(
        encoder: Encoder,
        value: AdSource,
    ) = with(encoder.beginStructure(descriptor)) {
        encodeSerializableElement(descriptor, 0, AdSourceType.serializer(), value.type)
        encodeStringElement(descriptor, 1, value.tag)
        // With defaults off, a vastLoadTimeout of 8.0 makes both tests false and element 2 is left
        // out; 12.5 compares as 1 and is written.
        if (shouldEncodeElementDefault(descriptor, 2) || value.vastLoadTimeout.compareTo(8.0) != 0) {
            encodeDoubleElement(descriptor, 2, value.vastLoadTimeout)
        }
        if (shouldEncodeElementDefault(descriptor, 3) || value.videoLoadTimeout.compareTo(8.0) != 0) {
            encodeDoubleElement(descriptor, 3, value.videoLoadTimeout)
        }
        endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): AdSource {
        var adType: AdSourceType? = null
        var tag: String? = null
        // These starting values must equal the 8.0 used when encoding, or a skipped timeout would
        // decode to a different number.
        var vastLoadTimeout = 8.0
        var videoLoadTimeout = 8.0

        decoder.beginStructure(descriptor).run {
            while (true) {
                // Elements may arrive in any order; a repeated index overwrites the earlier value,
                // and an index outside 0 to 3 throws.
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> adType = decodeSerializableElement(descriptor, index, AdSourceType.serializer(), adType)
                    1 -> tag = decodeStringElement(descriptor, index)
                    2 -> vastLoadTimeout = decodeDoubleElement(descriptor, index)
                    3 -> videoLoadTimeout = decodeDoubleElement(descriptor, index)
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw SerializationException("An unknown field for index $index")
                }
            }
            endStructure(descriptor)
        }

        // Type and tag are required
        val missingFields = mutableListOf<String>()
        // Names are collected before throwing, so input lacking both reports [type, tag] in one
        // MissingFieldException.
        if (adType == null) missingFields.add("type")
        if (tag == null) missingFields.add("tag")
        if (missingFields.isNotEmpty()) {
            throw MissingFieldException(missingFields, descriptor.serialName)
        }

        // The checks above make both non-null assertions hold.
        return AdSource(adType!!, tag!!, vastLoadTimeout, videoLoadTimeout)
    }
}
