/*
 * Reads and writes ProductSpecification as one optional element, productSpecificationType, at
 * index 0, holding a nullable list of ProductSpecificationType. The list serializer is taken from
 * ProductSpecification.typeSerializers[0] with !! and cast to the list type, and all three methods
 * read that same slot. deserialize and serialize each open a structure, handle the single element,
 * and close it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package catalog.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
public object ProductSpecificationSerializer : GeneratedSerializer<ProductSpecification> {
  /**
   * The single element is optional, so an object without productSpecificationType decodes to a
   * ProductSpecification built with null.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("uy.com.tordevel.catalog.model.ProductSpecification", this, 1).apply {
    addElement("productSpecificationType", true)
  }

  /**
   * The slot is read with !!, so typeSerializers[0] must be non-null. The cast must match the list
   * element type.
   */
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
      (ProductSpecification.typeSerializers[0]!!.value as KSerializer<List<ProductSpecificationType>>).nullable)

  override fun deserialize(decoder: Decoder): ProductSpecification {
    val descriptor: SerialDescriptor = this.descriptor
    var flag0: Int = 0
    val compositeInput: CompositeDecoder = decoder.beginStructure(descriptor)
    var productSpecificationTypes: List<ProductSpecificationType>? = null
    loop@ while (true) {
      // Only index 0 or DECODE_DONE is accepted; anything else throws UnknownFieldException.
      when (val index = compositeInput.decodeElementIndex(descriptor)) {
        CompositeDecoder.DECODE_DONE -> break@loop
        0 -> {
  // The list decoded so far is passed as the previous value for this element.
  productSpecificationTypes = compositeInput.decodeNullableSerializableElement(descriptor, 0, ProductSpecification.typeSerializers[0]!!.value as KSerializer<List<ProductSpecificationType>>, productSpecificationTypes)
  flag0 = flag0 or 0x1
}

        else -> throw UnknownFieldException(index)
      }
    }
    compositeInput.endStructure(descriptor)
    // If the element never appears, the list stays null.
    return ProductSpecification(productSpecificationTypes)
  }

  override fun serialize(encoder: Encoder, value: ProductSpecification) {
    val descriptor: SerialDescriptor = this.descriptor
    val compositeOutput: CompositeEncoder = encoder.beginStructure(descriptor)
    val companion: ProductSpecification.Companion = ProductSpecification.Companion
    // An empty list is still written because only null is tested. A null list is written only when
    // defaults are to be encoded.
    if (compositeOutput.shouldEncodeElementDefault(descriptor, 0) ||
        value.productSpecificationTypes != null) {
      compositeOutput.encodeNullableSerializableElement(descriptor, 0, ProductSpecification.typeSerializers[0]!!.value as KSerializer<List<ProductSpecificationType>>, value.productSpecificationTypes)
    }
    compositeOutput.endStructure(descriptor)
  }
}
