/*
 * Reads and writes ProductSpecificationType through the kotlinx.serialization encoder and decoder
 * APIs. The element serializer comes from ProductSpecificationType.typeSerializers slot 0. The
 * descriptor, childSerializers, deserialize and serialize all read that same slot, so changing
 * what it holds changes every path at once.
 */
package catalog.model

import catalog.ProdSpecType
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

/**
 * Serializes ProductSpecificationType under the serial name ending in ProductSpecificationType, with one
 * optional element "code" at index 0.
 */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
object ProductSpecificationTypeSerializer : GeneratedSerializer<ProductSpecificationType> {
    /**
     * childSerializers runs while this object initializes, so the slot 0 lazy is forced at that
     * point.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("uy.com.tordevel.catalog.model.ProductSpecificationType") {
        element("code", childSerializers()[0].descriptor, isOptional = true)
    }
    override fun childSerializers(): Array<KSerializer<*>> {
        // Slots are read with .value and no !!, so ProductSpecificationType.typeSerializers holds
        // non-null Lazy entries, unlike Media's.
        val typeSerializers = ProductSpecificationType.typeSerializers
        // nullable wraps the slot serializer so the element's descriptor accepts null.
        return arrayOf(
            (typeSerializers[0].value as KSerializer<ProdSpecType>).nullable
        )
    }
    override fun deserialize(decoder: Decoder): ProductSpecificationType {
        val _descriptor = descriptor
        val compositeDecoder = decoder.beginStructure(_descriptor)
        val typeSerializers = ProductSpecificationType.typeSerializers
        var code: ProdSpecType? = null
        var _finished: Boolean = true
        // Loops until index -1. An absent code yields ProductSpecificationType(code = null), and any
        // index other than 0 throws.
        while(_finished) {
            val _index = compositeDecoder.decodeElementIndex(_descriptor)
            when (_index) {
                CompositeDecoder.DECODE_DONE -> {
                    _finished = false
                }
                0 -> {
                    // The code decoded so far is passed as the previous value, which the decoder
                    // may use if the element repeats.
                    code = compositeDecoder.decodeNullableSerializableElement(
                        _descriptor,
                        0,
                        typeSerializers[0].value as KSerializer<ProdSpecType>,
                        code
                    )
                }
                else -> throw SerializationException("An unknown field for index $_index")
            }
        }

        // Called only after DECODE_DONE, so the structure is closed before the result is built.
        compositeDecoder.endStructure(_descriptor)
        return ProductSpecificationType(
            code = code
        )
    }
    
    /**
     * A null code is written only when shouldEncodeElementDefault returns true; a non-null code is
     * always written.
     */
    override fun serialize(encoder: Encoder, value: ProductSpecificationType) {
        val _descriptor = descriptor
        val compositeEncoder = encoder.beginStructure(_descriptor)
        val typeSerializers = ProductSpecificationType.typeSerializers
        run{
            val shouldEncode: Boolean = compositeEncoder.shouldEncodeElementDefault(_descriptor, 0)
            val value_ = value.code
            if (shouldEncode || value_ != null) {
                compositeEncoder.encodeNullableSerializableElement(
                    _descriptor,
                    0,
                    typeSerializers[0].value as KSerializer<ProdSpecType>,
                    value_
                )
            }
        }
        compositeEncoder.endStructure(_descriptor)
    }
}
