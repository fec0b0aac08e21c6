/*
 * Converts CatalogProductOffering to and from any kotlinx.serialization format as a structure with
 * one optional element, productOffering, and hands that element's contents to
 * ProductOfferingSerializer. The descriptor fixes the element at index 0, and childSerializers
 * supplies the nullable serializer for that index. deserialize rebuilds the object through the
 * bitmask constructor. serialize writes the element back unless it is null and the format skips
 * defaults.
 */
@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package catalog.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

// Written in the shape of a plugin-generated serializer, so it uses the runtime's plugin-facing classes.
object CatalogProductOfferingSerializer : GeneratedSerializer<CatalogProductOffering> {
    /**
     * The element count of 1 must equal the number of addElement calls. The serializer itself is
     * passed in so the descriptor can take its element descriptors from childSerializers.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("uy.com.tordevel.catalog.model.CatalogProductOffering", CatalogProductOfferingSerializer, 1).apply {
      addElement("productOffering", isOptional = true)
    }
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        ProductOfferingSerializer.nullable
    )
    /**
     * Reads elements in whatever order the decoder reports them until DECODE_DONE. An absent
     * productOffering leaves the local null and its bit in seen unset.
     */
    override fun deserialize(decoder: Decoder): CatalogProductOffering {
        val input = decoder.beginStructure(descriptor)
        var productOffering: catalog.model.ProductOffering? = null
        var decoding = true
        var seen = 0
        while (decoding) {
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> decoding = false
                0 -> {
                    // The value read so far is passed as the previous value, so a repeated key
                    // gives the format the earlier result to merge or replace.
                    productOffering = input.decodeNullableSerializableElement(descriptor, index, ProductOfferingSerializer, productOffering)
                    seen = seen or 0x00000001
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        return CatalogProductOffering(seen, 
            productOffering
        )
    }
    override fun serialize(encoder: Encoder, value: CatalogProductOffering) {
        val output = encoder.beginStructure(descriptor)
        // A null productOffering is written only when the format asks for defaults. For example,
        // JSON with encodeDefaults off omits the key entirely.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.productOffering != null) output.encodeNullableSerializableElement(descriptor, 0, ProductOfferingSerializer, value.productOffering)
        output.endStructure(descriptor)
    }
}
