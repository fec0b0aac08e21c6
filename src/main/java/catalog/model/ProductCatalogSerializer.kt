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
 * Serializes ProductCatalog as three optional elements: urn as a string, validFor through
 * ValidForSerializer, and prodCatalogProdOffer through the lazy list serializer at
 * ProductCatalog.serializers[2].
 */
object ProductCatalogSerializer : GeneratedSerializer<ProductCatalog> {
  /**
   * The count passed here, 3, must equal the number of addElement calls below.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
    "uy.com.tordevel.catalog.model.ProductCatalog", this, 3).apply {
    addElement("urn", true)
    addElement("validFor", true)
    addElement("prodCatalogProdOffer", true)
  }

  /**
   * Serializers are listed in descriptor order, so position i serves element i. The first two are
   * fixed serializers; the third is the lazy one.
   */
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
    StringSerializer.nullable,
    ValidForSerializer.nullable,
    (ProductCatalog.serializers[2]!!.value as KSerializer<List<Any>>).nullable,
  )

  override fun deserialize(decoder: Decoder): ProductCatalog {
    val `input` = decoder.beginStructure(descriptor)
    // Each branch ORs in its own bit. For example, urn plus prodCatalogProdOffer yields seen = 1
    // or 4 = 5.
    var seen = 0
    var urn: String? = null
    var validFor: ValidFor? = null
    var prodCatalogProdOffer: List<Any>? = null
    loop@ while (true) {
      when (val index = `input`.decodeElementIndex(descriptor)) {
        // The loop runs until the decoder reports DECODE_DONE, and keys may arrive in any order.
        // Any index above 2 raises UnknownFieldException.
        CompositeDecoder.DECODE_DONE -> break@loop
        0 -> {
          urn =
            `input`.decodeNullableSerializableElement(descriptor, 0, StringSerializer, urn)
          seen = seen or 1
        }
        1 -> {
          validFor =
            `input`.decodeNullableSerializableElement(descriptor, 1, ValidForSerializer, validFor)
          seen = seen or 2
        }
        2 -> {
          prodCatalogProdOffer =
            `input`.decodeNullableSerializableElement(descriptor, 2,
                ProductCatalog.serializers[2]!!.value as KSerializer<List<Any>>, prodCatalogProdOffer)
          seen = seen or 4
        }
        else -> throw UnknownFieldException(index)
      }
    }
    `input`.endStructure(descriptor)
    // Fields whose bit stays clear come back null from the constructor, the same as the declared
    // defaults.
    return ProductCatalog(seen, urn, validFor, prodCatalogProdOffer)
  }

  override fun serialize(encoder: Encoder, `value`: ProductCatalog) {
    val `output` = encoder.beginStructure(descriptor)
    // Each field is written only when it is non-null or when shouldEncodeElementDefault says the
    // format wants defaults. A ProductCatalog with only validFor set writes just that element.
    if (`output`.shouldEncodeElementDefault(descriptor, 0) || value.urn != null) {
      `output`.encodeNullableSerializableElement(descriptor, 0, StringSerializer, value.urn)
    }
    if (`output`.shouldEncodeElementDefault(descriptor, 1) || value.validFor != null) {
      `output`.encodeNullableSerializableElement(descriptor, 1, ValidForSerializer, value.validFor)
    }
    if (`output`.shouldEncodeElementDefault(descriptor, 2) || value.prodCatalogProdOffer != null) {
      // The companion lookup at index 2 is forced with !!, so that entry must stay non-null while
      // this element exists.
      `output`.encodeNullableSerializableElement(descriptor, 2,
          ProductCatalog.serializers[2]!!.value as KSerializer<List<Any>>, value.prodCatalogProdOffer)
    }
    `output`.endStructure(descriptor)
  }
}
