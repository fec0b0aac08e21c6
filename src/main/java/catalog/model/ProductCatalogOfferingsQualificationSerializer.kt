// PluginGeneratedSerialDescriptor is internal to kotlinx.serialization.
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

/**
 * Reads and writes ProductCatalogOfferingsQualification as two optional elements. Catalog is
 * nested through CatalogSerializer, and the list serializer is taken from the companion array at
 * index 1.
 */
object ProductCatalogOfferingsQualificationSerializer : GeneratedSerializer<ProductCatalogOfferingsQualification> {
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
    "uy.com.tordevel.catalog.model.ProductCatalogOfferingsQualification", this, 2).apply {
    // The serial names differ from the property names: catalog travels as mdmCatalog and
    // offeringsQualification as offerings, so input keys must use these names.
    addElement("mdmCatalog", true)
    addElement("offerings", true)
  }

  /**
   * Serializers must be listed in descriptor order. The nullable wrappers match the nullable
   * properties.
   */
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
    CatalogSerializer.nullable,
    (ProductCatalogOfferingsQualification.serializers[1]!!.value as KSerializer<List<OfferingQualification>>).nullable,
  )

  override fun deserialize(decoder: Decoder): ProductCatalogOfferingsQualification {
    val `input` = decoder.beginStructure(descriptor)
    var seen = 0
    var catalog: Catalog? = null
    var offeringsQualification: List<OfferingQualification>? = null
    loop@ while (true) {
      // Branches are keyed by descriptor index, not by key text, because the decoder maps each key
      // to its index before returning it.
      when (val index = `input`.decodeElementIndex(descriptor)) {
        CompositeDecoder.DECODE_DONE -> break@loop
        0 -> {
          catalog =
            `input`.decodeNullableSerializableElement(descriptor, 0, CatalogSerializer, catalog)
          seen = seen or 1
        }
        1 -> {
          offeringsQualification =
            `input`.decodeNullableSerializableElement(descriptor, 1,
                ProductCatalogOfferingsQualification.serializers[1]!!.value as KSerializer<List<OfferingQualification>>, offeringsQualification)
          // Bit 2 marks offerings as present. With both keys present, seen ends as 3 and both
          // values reach the constructor.
          seen = seen or 2
        }
        else -> throw UnknownFieldException(index)
      }
    }
    `input`.endStructure(descriptor)
    // The seen-aware constructor turns any value whose bit is clear into null, which matches the
    // property defaults.
    return ProductCatalogOfferingsQualification(seen, catalog, offeringsQualification)
  }

  override fun serialize(encoder: Encoder, `value`: ProductCatalogOfferingsQualification) {
    val `output` = encoder.beginStructure(descriptor)
    // Null values are left out unless the format requests defaults. A missing key then decodes
    // back to null.
    if (`output`.shouldEncodeElementDefault(descriptor, 0) || value.catalog != null) {
      `output`.encodeNullableSerializableElement(descriptor, 0, CatalogSerializer, value.catalog)
    }
    // This is the same lookup as in deserialize. The companion entry at index 1 must stay
    // non-null, or the !! throws.
    if (`output`.shouldEncodeElementDefault(descriptor, 1) || value.offeringsQualification != null) {
      `output`.encodeNullableSerializableElement(descriptor, 1,
          ProductCatalogOfferingsQualification.serializers[1]!!.value as KSerializer<List<OfferingQualification>>,
          value.offeringsQualification)
    }
    `output`.endStructure(descriptor)
  }
}
