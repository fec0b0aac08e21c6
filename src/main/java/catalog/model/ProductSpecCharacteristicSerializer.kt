/*
 * Reads and writes ProductSpecCharacteristic as two optional elements: code at index 0 and the
 * value list at index 1. code uses the built-in String serializer. The list serializer comes from
 * ProductSpecCharacteristic.serializers[1], a lazy slot filled by ProviderFactory(0) with
 * ListSerializer(ProductSpecCharacteristicValueSerializer), and is cast to the list type. Each
 * direction opens a structure, handles the elements by index, and closes it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package catalog.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
public object ProductSpecCharacteristicSerializer : GeneratedSerializer<ProductSpecCharacteristic> {
  /**
   * The element name is the singular productSpecCharacteristicValue even though the property is a
   * list. Input must use exactly this key.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("uy.com.tordevel.catalog.model.ProductSpecCharacteristic", this, 2).apply {
    addElement("code", true)
    addElement("productSpecCharacteristicValue", true)
  }

  /**
   * Order matches the descriptor: the String serializer for code, then the list serializer, both
   * made nullable.
   */
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
      String.serializer().nullable,
      (ProductSpecCharacteristic.serializers[1]!!.value as KSerializer<List<ProductSpecCharacteristicValue>>).nullable)

  override fun deserialize(decoder: Decoder): ProductSpecCharacteristic {
    val descriptor: SerialDescriptor = this.descriptor
    var flag0: Int = 0
    val compositeInput: CompositeDecoder = decoder.beginStructure(descriptor)
    var code: String? = null
    var productSpecCharacteristicValues: List<ProductSpecCharacteristicValue>? = null
    loop@ while (true) {
      // Elements may arrive in any order, and each index fills its own local until DECODE_DONE.
      // Any other index throws UnknownFieldException.
      when (val index = compositeInput.decodeElementIndex(descriptor)) {
        CompositeDecoder.DECODE_DONE -> break@loop
        0 -> {
  code = compositeInput.decodeNullableSerializableElement(descriptor, 0, String.serializer(),
      code)
  flag0 = flag0 or 0x1
}

        1 -> {
  // The cast is correct only while ProviderFactory index 0 returns a list serializer of
  // ProductSpecCharacteristicValue. Slot 1 is read with !!, so it must be non-null.
  productSpecCharacteristicValues = compositeInput.decodeNullableSerializableElement(descriptor, 1, ProductSpecCharacteristic.serializers[1]!!.value as KSerializer<List<ProductSpecCharacteristicValue>>, productSpecCharacteristicValues)
  flag0 = flag0 or 0x2
}

        else -> throw UnknownFieldException(index)
      }
    }
    compositeInput.endStructure(descriptor)
    // Missing elements stay null. An empty list in the input yields an empty list, not null.
    return ProductSpecCharacteristic(code,
        productSpecCharacteristicValues)
  }

  override fun serialize(encoder: Encoder, value: ProductSpecCharacteristic) {
    val descriptor: SerialDescriptor = this.descriptor
    val compositeOutput: CompositeEncoder = encoder.beginStructure(descriptor)
    val companion: ProductSpecCharacteristic.Companion = ProductSpecCharacteristic.Companion
    if (compositeOutput.shouldEncodeElementDefault(descriptor, 0) || value.code != null) {
      compositeOutput.encodeNullableSerializableElement(descriptor, 0, String.serializer(),
          value.code)
    }
    // The list is written whenever it is non-null, even when empty. A null list is skipped unless
    // defaults are to be encoded.
    if (compositeOutput.shouldEncodeElementDefault(descriptor, 1) ||
        value.productSpecCharacteristicValues != null) {
      compositeOutput.encodeNullableSerializableElement(descriptor, 1, ProductSpecCharacteristic.serializers[1]!!.value as KSerializer<List<ProductSpecCharacteristicValue>>, value.productSpecCharacteristicValues)
    }
    compositeOutput.endStructure(descriptor)
  }
}
