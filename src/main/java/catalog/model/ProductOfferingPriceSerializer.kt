/*
 * Encodes and decodes ProductOfferingPrice as a structure of nine optional elements, several of
 * them nested: a Price and lists of ProductOfferingPrice, ProductOfferingTerm and
 * ProductSpecCharacteristic. Strings and the Double go through the runtime's primitive
 * serializers, and Price goes through PriceSerializer. The three lists use serializers taken from
 * ProductOfferingPrice.lazySerializers at the same index, which lets a price contain further
 * prices. Deserialization gathers locals and a bitmask and builds the object through the class's
 * bitmask constructor. Serialization writes each element that is non-null or that the format wants
 * as a default.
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
import kotlinx.serialization.internal.DoubleSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

// Written in the shape of a plugin-generated serializer, so it uses the runtime's plugin-facing classes.
object ProductOfferingPriceSerializer : GeneratedSerializer<ProductOfferingPrice> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("uy.com.tordevel.catalog.model.ProductOfferingPrice", ProductOfferingPriceSerializer, 9).apply {
      addElement("@xsiType", isOptional = true)
      addElement("urn", isOptional = true)
      addElement("productOfferingPrice", isOptional = true)
      addElement("productOfferingTerm", isOptional = true)
      addElement("price", isOptional = true)
      addElement("period", isOptional = true)
      addElement("maxPeriods", isOptional = true)
      addElement("priceType", isOptional = true)
      addElement("productSpecCharacteristicDeterminedByValues", isOptional = true)
    }
    /**
     * Builds the array slot by slot because three entries come from lazies. Slots 2, 3 and 8 force
     * those lazies, so the first call creates the list serializers. The final cast holds only
     * while all 9 slots are filled.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val result = arrayOfNulls<KSerializer<*>>(9)
        val serializers = ProductOfferingPrice.lazySerializers
        result[0] = StringSerializer.nullable
        result[1] = StringSerializer.nullable
        // The unchecked cast trusts that lazySerializers[2] builds a serializer of
        // List<ProductOfferingPrice>. The same index must be used in deserialize and serialize.
        result[2] = (serializers[2]!!.value as KSerializer<List<ProductOfferingPrice>>).nullable
        result[3] = (serializers[3]!!.value as KSerializer<List<ProductOfferingTerm>>).nullable
        result[4] = PriceSerializer.nullable
        result[5] = StringSerializer.nullable
        result[6] = DoubleSerializer.nullable
        result[7] = StringSerializer.nullable
        result[8] = (serializers[8]!!.value as KSerializer<List<ProductSpecCharacteristic>>).nullable
        return result as Array<KSerializer<*>>
    }
    override fun deserialize(decoder: Decoder): ProductOfferingPrice {
        val input = decoder.beginStructure(descriptor)
        // Fetched once, so each list branch in the loop takes its serializer from this array by
        // element index.
        val serializers = ProductOfferingPrice.lazySerializers
        var xsiType: kotlin.String? = null
        var decoding = true
        // Bits 0x1 through 0x100 mark elements 0 to 8. For example, input with only urn, price and
        // priceType sets 0x2, 0x10 and 0x80, so seen ends as 0x92.
        var seen = 0
        var urn: kotlin.String? = null
        var productOfferingPrice: kotlin.collections.List<ProductOfferingPrice>? = null
        var productOfferingTerm: kotlin.collections.List<ProductOfferingTerm>? = null
        var price: catalog.model.Price? = null
        var period: kotlin.String? = null
        var maxPeriods: kotlin.Double? = null
        var priceType: kotlin.String? = null
        var productSpecCharacteristics: kotlin.collections.List<ProductSpecCharacteristic>? = null
        while (decoding) {
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> decoding = false
                0 -> {
                    seen = seen or 0x00000001
                    xsiType = input.decodeNullableSerializableElement(descriptor, index, StringSerializer, xsiType)
                }
                1 -> {
                    seen = seen or 0x00000002
                    urn = input.decodeNullableSerializableElement(descriptor, index, StringSerializer, urn)
                }
                2 -> {
                    seen = seen or 0x00000004
                    // A nested list of prices is decoded through
                    // ProductOfferingPrice.serializer(), which the class annotation binds to this
                    // same object. Each level of nesting in the input is therefore one recursive
                    // call.
                    productOfferingPrice = input.decodeNullableSerializableElement(descriptor, index, serializers[2]!!.value as KSerializer<List<ProductOfferingPrice>>, productOfferingPrice)
                }
                3 -> {
                    seen = seen or 0x00000008
                    productOfferingTerm = input.decodeNullableSerializableElement(descriptor, index, serializers[3]!!.value as KSerializer<List<ProductOfferingTerm>>, productOfferingTerm)
                }
                4 -> {
                    seen = seen or 0x00000010
                    price = input.decodeNullableSerializableElement(descriptor, index, PriceSerializer, price)
                }
                5 -> {
                    seen = seen or 0x00000020
                    period = input.decodeNullableSerializableElement(descriptor, index, StringSerializer, period)
                }
                6 -> {
                    seen = seen or 0x00000040
                    // maxPeriods is read as a Double, so a whole count such as 12 is held as 12.0.
                    maxPeriods = input.decodeNullableSerializableElement(descriptor, index, DoubleSerializer, maxPeriods)
                }
                7 -> {
                    seen = seen or 0x00000080
                    priceType = input.decodeNullableSerializableElement(descriptor, index, StringSerializer, priceType)
                }
                8 -> {
                    seen = seen or 0x00000100
                    productSpecCharacteristics = input.decodeNullableSerializableElement(descriptor, index, serializers[8]!!.value as KSerializer<List<ProductSpecCharacteristic>>, productSpecCharacteristics)
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // Arguments follow the constructor order: seen first, then the nine fields in element
        // order. The constructor nulls any field whose bit is unset.
        return ProductOfferingPrice(seen, 
            xsiType, 
            urn, 
            productOfferingPrice, 
            productOfferingTerm, 
            price, 
            period, 
            maxPeriods, 
            priceType, 
            productSpecCharacteristics)
    }
    override fun serialize(encoder: Encoder, value: ProductOfferingPrice) {
        val output = encoder.beginStructure(descriptor)
        // The companion object gives access to lazySerializers for the three list elements.
        val companion = ProductOfferingPrice
        // On this line and each one below, a null field is skipped unless
        // shouldEncodeElementDefault returns true. For example, with JSON not encoding defaults, a
        // null xsiType means no @xsiType key.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.xsiType != null) output.encodeNullableSerializableElement(descriptor, 0, StringSerializer, value.xsiType)
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.urn != null) output.encodeNullableSerializableElement(descriptor, 1, StringSerializer, value.urn)
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.productOfferingPrice != null) output.encodeNullableSerializableElement(descriptor, 2, companion.lazySerializers[2]!!.value as KSerializer<List<ProductOfferingPrice>>, value.productOfferingPrice)
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.productOfferingTerm != null) output.encodeNullableSerializableElement(descriptor, 3, companion.lazySerializers[3]!!.value as KSerializer<List<ProductOfferingTerm>>, value.productOfferingTerm)
        if (output.shouldEncodeElementDefault(descriptor, 4) || value.price != null) output.encodeNullableSerializableElement(descriptor, 4, PriceSerializer, value.price)
        if (output.shouldEncodeElementDefault(descriptor, 5) || value.period != null) output.encodeNullableSerializableElement(descriptor, 5, StringSerializer, value.period)
        if (output.shouldEncodeElementDefault(descriptor, 6) || value.maxPeriods != null) output.encodeNullableSerializableElement(descriptor, 6, DoubleSerializer, value.maxPeriods)
        if (output.shouldEncodeElementDefault(descriptor, 7) || value.priceType != null) output.encodeNullableSerializableElement(descriptor, 7, StringSerializer, value.priceType)
        // The list is written under the key productSpecCharacteristicDeterminedByValues, the name
        // given to element 8 in the descriptor.
        if (output.shouldEncodeElementDefault(descriptor, 8) || value.productSpecCharacteristics != null) output.encodeNullableSerializableElement(descriptor, 8, companion.lazySerializers[8]!!.value as KSerializer<List<ProductSpecCharacteristic>>, value.productSpecCharacteristics)
        output.endStructure(descriptor)
    }
}
