/*
 * Serializes SourceEvent.VideoDownloadQualityChanged as sourceQuality, taken from oldVideoQuality,
 * and targetQuality, taken from newVideoQuality. Both go through
 * encodeNullableSerializableElement, so a null quality is written as an explicit null rather than
 * left out. Decoding tracks presence with separate flags, because a null value alone cannot tell
 * an explicit null from an element that never appeared.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.video.quality.VideoQuality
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

// Video qualities are resolved contextually and may be null
@OptIn(ExperimentalSerializationApi::class)
internal object VideoDownloadQualityChangedSerializer : KSerializer<SourceEvent.VideoDownloadQualityChanged> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        "com.bitmovin.player.api.event.SourceEvent.VideoDownloadQualityChanged") {
        // No fallback is supplied, so a VideoQuality serializer must be registered in the module
        // or non-null qualities cannot be encoded or decoded.
        element("sourceQuality", ContextualSerializer(VideoQuality::class, null, emptyArray()).descriptor)
        element("targetQuality", ContextualSerializer(VideoQuality::class, null, emptyArray()).descriptor)
    }

    override fun serialize(encoder: Encoder, value: SourceEvent.VideoDownloadQualityChanged) {
        encodeValue(encoder, value)
    }

    fun encodeValue(
        encoder: Encoder,
        value: SourceEvent.VideoDownloadQualityChanged,
    ) {
        // endStructure must follow both writes to close the structure the composite encoder
        // opened.
        val encoder = encoder.beginStructure(descriptor)
        encoder.encodeNullableSerializableElement(descriptor, 0, ContextualSerializer(VideoQuality::class, null, emptyArray()), value.oldVideoQuality)
        encoder.encodeNullableSerializableElement(descriptor, 1, ContextualSerializer(VideoQuality::class, null, emptyArray()), value.newVideoQuality)
        encoder.endStructure(descriptor)
    }


    override fun deserialize(decoder: Decoder): SourceEvent.VideoDownloadQualityChanged {
        val decoder = decoder.beginStructure(descriptor)

        var sourceQuality: VideoQuality? = null
        var targetQuality : VideoQuality? = null
        // Set true as soon as an element is read, whatever its value.
        var sourceQualitySeen = false
        var targetQualitySeen = false

        loop@ while (true) {
            when (val index = decoder.decodeElementIndex(descriptor)) {
                0 -> {
                    // A repeated sourceQuality replaces the earlier one and still leaves the flag
                    // set.
                    sourceQuality = decoder.decodeNullableSerializableElement(descriptor, 0, ContextualSerializer(VideoQuality::class, null, emptyArray()), sourceQuality)
                    sourceQualitySeen = true
                }

                1 -> {
                    targetQuality = decoder.decodeNullableSerializableElement(descriptor, 1, ContextualSerializer(VideoQuality::class, null, emptyArray()), targetQuality)
                    targetQualitySeen = true
                }
                CompositeDecoder.DECODE_DONE -> break@loop
                else -> {
                    // Only indices 0 and 1 are declared, so any other index is rejected.
                    throw SerializationException("An unknown field for index $index")
                }
            }
        }

        decoder.endStructure(descriptor)

        // Both elements are required, even when their value is null
        val missingFields = mutableListOf<String>()
        // For input with sourceQuality null and no targetQuality, only targetQualitySeen is false,
        // so the list is [targetQuality].
        if (!sourceQualitySeen) missingFields.add("sourceQuality")
        if (!targetQualitySeen) missingFields.add("targetQuality")
        if (missingFields.isNotEmpty()) {
            throw MissingFieldException(missingFields, descriptor.serialName)
        }

        // sourceQuality is passed first and targetQuality second, and either may be null.
        return SourceEvent.VideoDownloadQualityChanged(sourceQuality, targetQuality)
    }

}
