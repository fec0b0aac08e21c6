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
 * Encodes and decodes BundledProdOfferOption as a structure with one element. The list serializer
 * comes from BundledProdOfferOption.serializers[0].
 */
object BundledProdOfferOptionSerializer : GeneratedSerializer<BundledProdOfferOption> {
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
    "uy.com.tordevel.catalog.model.BundledProdOfferOption", this, 1).apply {
    // The optional flag false makes this element required. Its serial name is productOffering, not
    // the property name productOfferings.
    addElement("productOffering", false)
  }

  /**
   * Position i must hold element i's serializer. The list serializer is wrapped in nullable so a
   * null list is allowed.
   */
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
    (BundledProdOfferOption.serializers[0]!!.value as KSerializer<List<ProductOffering>>).nullable,
  )

  override fun deserialize(decoder: Decoder): BundledProdOfferOption {
    val `input` = decoder.beginStructure(descriptor)
    var seen = 0
    var productOfferings: List<ProductOffering>? = null
    loop@ while (true) {
      when (val index = `input`.decodeElementIndex(descriptor)) {
        CompositeDecoder.DECODE_DONE -> break@loop
        0 -> {
          productOfferings =
            `input`.decodeNullableSerializableElement(descriptor, 0,
                BundledProdOfferOption.serializers[0]!!.value as KSerializer<List<ProductOffering>>, productOfferings)
          // Setting bit 1 tells the deserialization constructor that the key was present. Reading
          // the key twice leaves the bit set.
          seen = seen or 1
        }
        else -> throw UnknownFieldException(index)
      }
    }
    `input`.endStructure(descriptor)
    // The constructor throws a missing field exception when bit 1 is clear, so input without
    // productOffering never yields an object.
    return BundledProdOfferOption(seen, productOfferings)
  }

  override fun serialize(encoder: Encoder, `value`: BundledProdOfferOption) {
    val `output` = encoder.beginStructure(descriptor)
    // The element is written unconditionally, unlike the optional elements in the other
    // serializers, so a null list is passed to the encoder as null.
    `output`.encodeNullableSerializableElement(descriptor, 0,
        BundledProdOfferOption.serializers[0]!!.value as KSerializer<List<ProductOffering>>,
        value.productOfferings)
    `output`.endStructure(descriptor)
  }
}
