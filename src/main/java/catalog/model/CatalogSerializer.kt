// PluginGeneratedSerialDescriptor and StringSerializer are internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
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
 * Maps Catalog to a structure of two optional, nullable elements: urn as a string, and validFor
 * through ValidForSerializer.
 */
object CatalogSerializer : GeneratedSerializer<Catalog> {
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
    "uy.com.tordevel.catalog.model.Catalog", this, 2).apply {
    // Element order fixes the indices: urn is 0 and validFor is 1. The when branches, the seen
    // bits and childSerializers all rely on this order.
    addElement("urn", true)
    addElement("validFor", true)
  }

  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
    StringSerializer.nullable,
    ValidForSerializer.nullable,
  )

  override fun deserialize(decoder: Decoder): Catalog {
    val `input` = decoder.beginStructure(descriptor)
    // seen records which keys arrived, with element i setting bit 1 shl i. For example, input with
    // only validFor gives seen = 2.
    var seen = 0
    var urn: String? = null
    var validFor: ValidFor? = null
    loop@ while (true) {
      // DECODE_DONE is the only normal exit from the loop. An index outside 0..1 throws
      // UnknownFieldException.
      when (val index = `input`.decodeElementIndex(descriptor)) {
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
        else -> throw UnknownFieldException(index)
      }
    }
    // endStructure closes the structure opened by beginStructure. Every decode that returns
    // normally passes through it.
    `input`.endStructure(descriptor)
    return Catalog(seen, urn, validFor)
  }

  override fun serialize(encoder: Encoder, `value`: Catalog) {
    val `output` = encoder.beginStructure(descriptor)
    // An element is skipped when its value is null, unless shouldEncodeElementDefault says the
    // format wants defaults. So a Catalog with both fields null encodes as an empty structure.
    if (`output`.shouldEncodeElementDefault(descriptor, 0) || value.urn != null) {
      `output`.encodeNullableSerializableElement(descriptor, 0, StringSerializer, value.urn)
    }
    if (`output`.shouldEncodeElementDefault(descriptor, 1) || value.validFor != null) {
      `output`.encodeNullableSerializableElement(descriptor, 1, ValidForSerializer, value.validFor)
    }
    `output`.endStructure(descriptor)
  }
}
