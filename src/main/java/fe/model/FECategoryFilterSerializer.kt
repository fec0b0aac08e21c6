/*
 * Converts FECategoryFilter to and from any kotlinx.serialization format, mapping title to titulo
 * and categoryId to id_categoria. The descriptor fixes titulo at index 0 and id_categoria at index
 * 1, and serialize and deserialize use those indices. deserialize records each key it sees as bit
 * 1 or 2 for the filter's seenFields constructor, so descriptor, indices and bits must change
 * together.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package fe.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object FECategoryFilterSerializer : GeneratedSerializer<FECategoryFilter> {
  /**
   * Both elements are optional nullable strings, so an empty object decodes to a filter whose two
   * fields are null.
   */
  override val descriptor: SerialDescriptor = buildClassSerialDescriptor("uy.com.tordevel.anteltv.fe.model.FECategoryFilter") {
    element("titulo", String.serializer().nullable.descriptor, isOptional = true)
    element("id_categoria", String.serializer().nullable.descriptor, isOptional = true)
  }

  override fun childSerializers(): Array<KSerializer<*>> {
    return arrayOf<KSerializer<*>>(String.serializer().nullable, String.serializer().nullable)
  }

  /**
   * Each field is written when it is non-null or when the format asks for defaults. With default
   * settings, a filter whose categoryId is null emits only titulo.
   */
  override fun serialize(encoder: Encoder, value: FECategoryFilter) {
    val descriptor = this.descriptor
    val c = encoder.beginStructure(descriptor)
    if (c.shouldEncodeElementDefault(descriptor, 0) || value.title != null) c.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.title)
    if (c.shouldEncodeElementDefault(descriptor, 1) || value.categoryId != null) c.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.categoryId)
    c.endStructure(descriptor)
  }

  override fun deserialize(decoder: Decoder): FECategoryFilter {
    val descriptor = this.descriptor
    val composite = decoder.beginStructure(descriptor)
    var bitMask = 0
    var title: String? = null
    var categoryId: String? = null
    var shift = false
    while (!shift) {
      // Keys are handled in whatever order the input gives them. {"id_categoria":"7"} sets only
      // bit 2, giving mask 2 and a null title. An index other than 0, 1 or DECODE_DONE throws
      // UnknownFieldException.
      when (val index = composite.decodeElementIndex(descriptor)) {
        CompositeDecoder.DECODE_DONE -> shift = true
        0 -> {
          title = composite.decodeNullableSerializableElement(descriptor, 0, String.serializer(), title)
          bitMask = bitMask or 1
        }

        1 -> {
          categoryId = composite.decodeNullableSerializableElement(descriptor, 1, String.serializer(), categoryId)
          bitMask = bitMask or 2
        }

        else -> throw UnknownFieldException(index)
      }
    }
    composite.endStructure(descriptor)
    return FECategoryFilter(bitMask, title, categoryId)
  }
}
