/*
 * Converts Media to and from a kotlinx.serialization format as a structure of three optional
 * elements at indexes 0, 1 and 2. The descriptor takes its element descriptors from
 * childSerializers, which wraps the String serializer and the lazy serializers in
 * Media.typeSerializers as nullable. deserialize reads elements in whatever order the decoder
 * reports them until DECODE_DONE. serialize writes each element that is non-null or that the
 * format asks to encode as a default.
 */
package catalog.model

import catalog.MimeType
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
@Suppress("UNCHECKED_CAST")
object MediaSerializer : GeneratedSerializer<Media> {
    // All elements are optional; their descriptors come from the child serializers
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("uy.com.tordevel.catalog.model.Media") {
        // This runs when the object initializes, which forces the MimeType and Rendition-list
        // lazies in Media.typeSerializers.
        val children = childSerializers()
        element("assetId", children[0].descriptor, isOptional = true)
        element("mimeType", children[1].descriptor, isOptional = true)
        // The serial name is "rendition", not the property name, so encoded data carries the list
        // under that key.
        element("rendition", children[2].descriptor, isOptional = true)
    }
    /**
     * Slots 1 and 2 are read with !!, so they must stay non-null in Media.typeSerializers; slot 0
     * is not read here.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val typeSerializers = Media.typeSerializers
        return arrayOf(
            String.serializer().nullable,
            (typeSerializers[1]!!.value as KSerializer<MimeType>).nullable,
            (typeSerializers[2]!!.value as KSerializer<List<Rendition>>).nullable
        )
    }
    override fun deserialize(decoder: Decoder): Media {
        val _descriptor = descriptor
        val compositeDecoder = decoder.beginStructure(_descriptor)
        val typeSerializers = Media.typeSerializers
        var mimeType: MimeType? = null
        var renditions: List<Rendition>? = null
        var assetId: String? = null
        // Stays true while elements remain; DECODE_DONE sets it false and ends the loop.
        var _finished: Boolean = true
        while(_finished) {
            val _index = compositeDecoder.decodeElementIndex(_descriptor)
            // Elements the input lacks keep their null start values; any index other than 0, 1, 2
            // or DECODE_DONE throws SerializationException.
            when (_index) {
                CompositeDecoder.DECODE_DONE -> {
                    _finished = false
                }
                0 -> {
                    // The value decoded so far is passed as the previous value, which the decoder
                    // may use if the element appears more than once.
                    assetId = compositeDecoder.decodeNullableSerializableElement(
                        _descriptor,
                        0,
                        String.serializer(),
                        assetId
                    )
                }
                1 -> {
                    mimeType = compositeDecoder.decodeNullableSerializableElement(
                        _descriptor,
                        1,
                        typeSerializers[1]!!.value as KSerializer<MimeType>,
                        mimeType
                    )
                }
                2 -> {
                    renditions = compositeDecoder.decodeNullableSerializableElement(
                        _descriptor,
                        2,
                        typeSerializers[2]!!.value as KSerializer<List<Rendition>>,
                        renditions
                    )
                }
                else -> throw SerializationException("An unknown field for index $_index")
            }
        }

        // Runs only after the loop sees DECODE_DONE, so the structure is closed before Media is
        // built.
        compositeDecoder.endStructure(_descriptor)
        return Media(
            assetId = assetId,
            mimeType = mimeType,
            renditions = renditions
        )
    }
    
    override fun serialize(encoder: Encoder, value: Media) {
        val _descriptor = descriptor
        val compositeEncoder = encoder.beginStructure(_descriptor)
        val typeSerializers = Media.typeSerializers
        run{
            val shouldEncode: Boolean = compositeEncoder.shouldEncodeElementDefault(_descriptor, 0)
            val value_ = value.assetId
            // e.g. with Json's default settings a null assetId is left out of the output, while a
            // non-null one is always written.
            if (shouldEncode || value_ != null) {
                compositeEncoder.encodeNullableSerializableElement(_descriptor, 0, String.serializer(), value_)
            }
        }
        run{
            val shouldEncode: Boolean = compositeEncoder.shouldEncodeElementDefault(_descriptor, 1)
            val value_ = value.mimeType
            if (shouldEncode || value_ != null) {
                compositeEncoder.encodeNullableSerializableElement(
                    _descriptor,
                    1,
                    typeSerializers[1]!!.value as KSerializer<MimeType>,
                    value_
                )
            }
        }
        run{
            val shouldEncode: Boolean = compositeEncoder.shouldEncodeElementDefault(_descriptor, 2)
            val value_ = value.renditions
            if (shouldEncode || value_ != null) {
                compositeEncoder.encodeNullableSerializableElement(
                    _descriptor,
                    2,
                    typeSerializers[2]!!.value as KSerializer<List<Rendition>>,
                    value_
                )
            }
        }
        compositeEncoder.endStructure(_descriptor)
    }
}
