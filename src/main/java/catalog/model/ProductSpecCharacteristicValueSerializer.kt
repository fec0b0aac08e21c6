/*
 * Reads and writes ProductSpecCharacteristicValue as two optional string elements: unitOfMeasure
 * at index 0 and value at index 1. deserialize fills one local per index the decoder reports and
 * builds the object once DECODE_DONE arrives. serialize writes each string that is non-null, or
 * every string when the encoder asks for defaults. Both methods use the same descriptor indices
 * and close the structure they open.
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
public object ProductSpecCharacteristicValueSerializer : GeneratedSerializer<ProductSpecCharacteristicValue> {
  /**
   * Both elements are optional, so {"value":"5"} decodes with unitOfMeasure left null.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("uy.com.tordevel.catalog.model.ProductSpecCharacteristicValue", this, 2).apply {
    addElement("unitOfMeasure", true)
    addElement("value", true)
  }

  /**
   * Two nullable String serializers, in descriptor order.
   */
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer().nullable,
      String.serializer().nullable)

  override fun deserialize(decoder: Decoder): ProductSpecCharacteristicValue {
    val descriptor: SerialDescriptor = this.descriptor
    var flag0: Int = 0
    val compositeInput: CompositeDecoder = decoder.beginStructure(descriptor)
    var unitOfMeasure: String? = null
    var value: String? = null
    loop@ while (true) {
      // Input order does not matter because each index selects its own local. Index 2 or higher
      // throws UnknownFieldException.
      when (val index = compositeInput.decodeElementIndex(descriptor)) {
        CompositeDecoder.DECODE_DONE -> break@loop
        0 -> {
  unitOfMeasure = compositeInput.decodeNullableSerializableElement(descriptor, 0, String.serializer(),
      unitOfMeasure)
  flag0 = flag0 or 0x1
}

        1 -> {
  value = compositeInput.decodeNullableSerializableElement(descriptor, 1, String.serializer(),
      value)
  flag0 = flag0 or 0x2
}

        else -> throw UnknownFieldException(index)
      }
    }
    compositeInput.endStructure(descriptor)
    // Arguments are passed by position: unitOfMeasure first, then value.
    return ProductSpecCharacteristicValue(unitOfMeasure, value)
  }

  override fun serialize(encoder: Encoder, value: ProductSpecCharacteristicValue) {
    val descriptor: SerialDescriptor = this.descriptor
    val compositeOutput: CompositeEncoder = encoder.beginStructure(descriptor)
    // Inside serialize, `value` is the object being written. value.unitOfMeasure and value.value
    // below are its two string properties.
    if (compositeOutput.shouldEncodeElementDefault(descriptor, 0) || value.unitOfMeasure != null) {
      compositeOutput.encodeNullableSerializableElement(descriptor, 0, String.serializer(),
          value.unitOfMeasure)
    }
    // A value of null is omitted unless defaults are encoded. "5" is always written.
    if (compositeOutput.shouldEncodeElementDefault(descriptor, 1) || value.value != null) {
      compositeOutput.encodeNullableSerializableElement(descriptor, 1, String.serializer(),
          value.value)
    }
    compositeOutput.endStructure(descriptor)
  }
}
