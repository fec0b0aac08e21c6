/*
 * Converts Rendition to and from a structure with one optional, nullable string element, "url", at
 * index 0. It keeps no lazy type slots as Media does, because the built-in String serializer
 * covers its only element. deserialize loops over decoder indexes until DECODE_DONE. serialize
 * writes url when it is non-null or when the format encodes defaults.
 */
package catalog.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object RenditionSerializer : GeneratedSerializer<Rendition> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("uy.com.tordevel.catalog.model.Rendition") {
        element("url", String.serializer().nullable.descriptor, isOptional = true)
    }
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer().nullable
        )
    }
    override fun deserialize(decoder: Decoder): Rendition {
        val _descriptor = descriptor
        val compositeDecoder = decoder.beginStructure(_descriptor)
        var url: String? = null
        // True while elements remain; DECODE_DONE clears it and ends the loop.
        var _finished: Boolean = true
        while(_finished) {
            val _index = compositeDecoder.decodeElementIndex(_descriptor)
            // A missing url leaves null, and any index other than 0 or DECODE_DONE throws
            // SerializationException.
            when (_index) {
                CompositeDecoder.DECODE_DONE -> {
                    _finished = false
                }
                0 -> {
                    // The non-null String serializer is enough here because
                    // decodeNullableSerializableElement handles the null case itself.
                    url = compositeDecoder.decodeNullableSerializableElement(
                        _descriptor,
                        0,
                        String.serializer(),
                        url
                    )
                }
                else -> throw SerializationException("An unknown field for index $_index")
            }
        }

        compositeDecoder.endStructure(_descriptor)
        return Rendition(
            url = url
        )
    }
    override fun serialize(encoder: Encoder, value: Rendition) {
        val _descriptor = descriptor
        val compositeEncoder = encoder.beginStructure(_descriptor)
        run{
            val shouldEncode: Boolean = compositeEncoder.shouldEncodeElementDefault(_descriptor, 0)
            val value_ = value.url
            // e.g. with Json's default settings, Rendition(url = null) encodes as an empty object.
            if (shouldEncode || value_ != null) {
                compositeEncoder.encodeNullableSerializableElement(_descriptor, 0, String.serializer(), value_)
            }
        }
        compositeEncoder.endStructure(_descriptor)
    }
}
