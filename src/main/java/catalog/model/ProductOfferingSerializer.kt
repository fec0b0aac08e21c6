// PluginGeneratedSerialDescriptor and StringSerializer are internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(InternalSerializationApi::class)

package catalog.model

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

/**
 * Reads and writes ProductOffering as a structure of eight optional elements. Five use the lazy
 * serializers in ProductOffering.serializers; the rest use StringSerializer or
 * ProductSpecificationSerializer.
 */
object ProductOfferingSerializer : GeneratedSerializer<ProductOffering> {
  /**
   * The element count 8 must agree with the addElement calls, the when branches, childSerializers
   * and the bit masks from 1 to 128.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
    "uy.com.tordevel.catalog.model.ProductOffering", this, 8).apply {
    addElement("urn", true)
    // The type is carried under the serial name @xsiType, so the property name xsiType is never
    // used as the key.
    addElement("@xsiType", true)
    addElement("label", true)
    addElement("productOfferingPrice", true)
    addElement("externalDescription", true)
    // The singular serial name bundledProdOfferOption maps onto the plural property
    // bundledProdOfferOptions.
    addElement("bundledProdOfferOption", true)
    addElement("productSpecification", true)
    addElement("productOfferingRelationship", true)
  }

  /**
   * Entry i serves element i. Indices 1, 3, 4, 5 and 7 read the companion array, whose entries at
   * those positions are non-null, so the !! casts succeed.
   */
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
    StringSerializer.nullable,
    (ProductOffering.serializers[1]!!.value as KSerializer<ProductOfferingType>).nullable,
    StringSerializer.nullable,
    (ProductOffering.serializers[3]!!.value as KSerializer<List<Any>>).nullable,
    (ProductOffering.serializers[4]!!.value as KSerializer<List<Any>>).nullable,
    (ProductOffering.serializers[5]!!.value as KSerializer<List<Any>>).nullable,
    ProductSpecificationSerializer.nullable,
    (ProductOffering.serializers[7]!!.value as KSerializer<List<Any>>).nullable,
  )

  override fun deserialize(decoder: Decoder): ProductOffering {
    val `input` = decoder.beginStructure(descriptor)
    // Bit i marks element i as read. For example, present urn, label and productSpecification give
    // seen = 1 + 4 + 64 = 69.
    var seen = 0
    var urn: String? = null
    var xsiType: ProductOfferingType? = null
    var label: String? = null
    var productOfferingPrice: List<Any>? = null
    var externalDescription: List<Any>? = null
    var bundledProdOfferOptions: List<Any>? = null
    var productSpecification: ProductSpecification? = null
    var productOfferingRelationship: List<Any>? = null
    loop@ while (true) {
      // Keys are taken in whatever order the input gives them. DECODE_DONE ends the loop, and any
      // index outside 0..7 throws UnknownFieldException.
      when (val index = `input`.decodeElementIndex(descriptor)) {
        CompositeDecoder.DECODE_DONE -> break@loop
        0 -> {
          urn =
            `input`.decodeNullableSerializableElement(descriptor, 0, StringSerializer, urn)
          seen = seen or 1
        }
        1 -> {
          // The type element decodes through the lazy serializer at index 1, not through a fixed
          // one.
          xsiType =
            `input`.decodeNullableSerializableElement(descriptor, 1,
                ProductOffering.serializers[1]!!.value as KSerializer<ProductOfferingType>, xsiType)
          seen = seen or 2
        }
        2 -> {
          label =
            `input`.decodeNullableSerializableElement(descriptor, 2, StringSerializer, label)
          seen = seen or 4
        }
        3 -> {
          productOfferingPrice =
            `input`.decodeNullableSerializableElement(descriptor, 3,
                ProductOffering.serializers[3]!!.value as KSerializer<List<Any>>, productOfferingPrice)
          seen = seen or 8
        }
        4 -> {
          externalDescription =
            `input`.decodeNullableSerializableElement(descriptor, 4,
                ProductOffering.serializers[4]!!.value as KSerializer<List<Any>>, externalDescription)
          seen = seen or 16
        }
        5 -> {
          bundledProdOfferOptions =
            `input`.decodeNullableSerializableElement(descriptor, 5,
                ProductOffering.serializers[5]!!.value as KSerializer<List<Any>>, bundledProdOfferOptions)
          seen = seen or 32
        }
        6 -> {
          productSpecification =
            `input`.decodeNullableSerializableElement(descriptor, 6, ProductSpecificationSerializer,
                productSpecification)
          // productSpecification uses its own serializer object directly, so it needs no companion
          // entry.
          seen = seen or 64
        }
        7 -> {
          productOfferingRelationship =
            `input`.decodeNullableSerializableElement(descriptor, 7,
                ProductOffering.serializers[7]!!.value as KSerializer<List<Any>>, productOfferingRelationship)
          // The highest bit, 128, covers the last element. A new element would need bit 256 and
          // matching entries in the descriptor, childSerializers, constructor and serialize.
          seen = seen or 128
        }
        else -> throw UnknownFieldException(index)
      }
    }
    `input`.endStructure(descriptor)
    // Arguments must follow the internal constructor's order exactly, with seen first. The
    // constructor nulls every field whose bit is clear.
    return ProductOffering(seen, urn, xsiType, label, productOfferingPrice, externalDescription, bundledProdOfferOptions, productSpecification, productOfferingRelationship)
  }

  /**
   * Elements are written in index order. Each is written only when non-null, or when the format
   * asks for defaults through shouldEncodeElementDefault.
   */
  override fun serialize(encoder: Encoder, `value`: ProductOffering) {
    val `output` = encoder.beginStructure(descriptor)
    // With urn null and no default encoding, element 0 is omitted entirely rather than written as
    // null.
    if (`output`.shouldEncodeElementDefault(descriptor, 0) || value.urn != null) {
      `output`.encodeNullableSerializableElement(descriptor, 0, StringSerializer, value.urn)
    }
    if (`output`.shouldEncodeElementDefault(descriptor, 1) || value.xsiType != null) {
      `output`.encodeNullableSerializableElement(descriptor, 1,
          ProductOffering.serializers[1]!!.value as KSerializer<ProductOfferingType>, value.xsiType)
    }
    if (`output`.shouldEncodeElementDefault(descriptor, 2) || value.label != null) {
      `output`.encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.label)
    }
    if (`output`.shouldEncodeElementDefault(descriptor, 3) || value.productOfferingPrice != null) {
      `output`.encodeNullableSerializableElement(descriptor, 3,
          ProductOffering.serializers[3]!!.value as KSerializer<List<Any>>,
          value.productOfferingPrice)
    }
    if (`output`.shouldEncodeElementDefault(descriptor, 4) || value.externalDescription != null) {
      `output`.encodeNullableSerializableElement(descriptor, 4,
          ProductOffering.serializers[4]!!.value as KSerializer<List<Any>>,
          value.externalDescription)
    }
    // Written from the plural property under the singular serial name registered at index 5.
    if (`output`.shouldEncodeElementDefault(descriptor, 5) || value.bundledProdOfferOptions != null) {
      `output`.encodeNullableSerializableElement(descriptor, 5,
          ProductOffering.serializers[5]!!.value as KSerializer<List<Any>>,
          value.bundledProdOfferOptions)
    }
    // Uses the same fixed serializer as decoding, so element 6 is handled the same way in both
    // directions.
    if (`output`.shouldEncodeElementDefault(descriptor, 6) || value.productSpecification != null) {
      `output`.encodeNullableSerializableElement(descriptor, 6, ProductSpecificationSerializer,
          value.productSpecification)
    }
    if (`output`.shouldEncodeElementDefault(descriptor, 7) || value.productOfferingRelationship != null) {
      `output`.encodeNullableSerializableElement(descriptor, 7,
          ProductOffering.serializers[7]!!.value as KSerializer<List<Any>>,
          value.productOfferingRelationship)
    }
    // endStructure closes the structure opened by beginStructure, after all eight elements have
    // been considered.
    `output`.endStructure(descriptor)
  }
}
