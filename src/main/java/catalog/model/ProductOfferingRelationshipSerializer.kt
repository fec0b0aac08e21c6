/*
 * Converts ProductOfferingRelationship to and from a two-element structure: a string
 * typeRelationship and a list of OfferContextCharacteristic. The list serializer comes from
 * ProductOfferingRelationship.lazySerializers at index 1, and childSerializers, deserialize and
 * serialize all share it. Decoding fills locals and a bitmask, then calls the constructor whose
 * bitmask parameter sits between the two fields.
 */
@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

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
import kotlinx.serialization.internal.StringSerializer

// Written in the shape of a plugin-generated serializer, so it uses the runtime's plugin-facing classes.
object ProductOfferingRelationshipSerializer : GeneratedSerializer<ProductOfferingRelationship> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("uy.com.tordevel.catalog.model.ProductOfferingRelationship", ProductOfferingRelationshipSerializer, 2).apply {
      addElement("typeRelationship", isOptional = true)
      // The key is contextCharacteristic, singular, while the property is contextCharacteristics.
      // Input must use this key for the list to be read.
      addElement("contextCharacteristic", isOptional = true)
    }
    /**
     * Slot 1 forces the lazy list serializer, and the !! requires lazySerializers[1] to stay
     * non-null.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val result = arrayOfNulls<KSerializer<*>>(2)
        val serializers = ProductOfferingRelationship.lazySerializers
        result[0] = StringSerializer.nullable
        result[1] = (serializers[1]!!.value as KSerializer<List<OfferContextCharacteristic>>).nullable
        return result as Array<KSerializer<*>>
    }
    override fun deserialize(decoder: Decoder): ProductOfferingRelationship {
        val input = decoder.beginStructure(descriptor)
        val serializers = ProductOfferingRelationship.lazySerializers
        var typeRelationship: kotlin.String? = null
        var decoding = true
        // Bit 0x1 marks typeRelationship and 0x2 marks the list. Input with only the list gives
        // 0x2, so typeRelationship ends null.
        var seen = 0
        var contextCharacteristics: kotlin.collections.List<OfferContextCharacteristic>? = null
        while (decoding) {
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> decoding = false
                0 -> {
                    seen = seen or 0x00000001
                    typeRelationship = input.decodeNullableSerializableElement(descriptor, index, StringSerializer, typeRelationship)
                }
                1 -> {
                    seen = seen or 0x00000002
                    // The cast is unchecked, so lazySerializers[1] must build a serializer of
                    // List<OfferContextCharacteristic>.
                    contextCharacteristics = input.decodeNullableSerializableElement(descriptor, index, serializers[1]!!.value as KSerializer<List<OfferContextCharacteristic>>, contextCharacteristics)
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // seen goes in the middle because that is where the constructor declares it. With seen
        // first, the argument types would not match any constructor.
        return ProductOfferingRelationship(typeRelationship, 
            seen, 
            contextCharacteristics)
    }
    override fun serialize(encoder: Encoder, value: ProductOfferingRelationship) {
        val output = encoder.beginStructure(descriptor)
        val companion = ProductOfferingRelationship
        // As on the next line, the element is skipped when null unless the format asks for
        // defaults.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.typeRelationship != null) output.encodeNullableSerializableElement(descriptor, 0, StringSerializer, value.typeRelationship)
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.contextCharacteristics != null) output.encodeNullableSerializableElement(descriptor, 1, companion.lazySerializers[1]!!.value as KSerializer<List<OfferContextCharacteristic>>, value.contextCharacteristics)
        output.endStructure(descriptor)
    }
}
