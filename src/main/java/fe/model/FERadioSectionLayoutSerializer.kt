/*
 * Converts FERadioSectionLayout to and from any kotlinx.serialization format, with radiosListId
 * under lista_radios, filters under filtros and title under titulo. The descriptor order gives
 * those keys indices 0, 1 and 2. serialize writes by index, and deserialize turns each index seen
 * into bit 1, 2 or 4 of a mask. The layout's seenFields constructor tests the same bits, so all
 * four places must change together.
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
object FERadioSectionLayoutSerializer : GeneratedSerializer<FERadioSectionLayout> {

  /**
   * All three elements are optional, so any of them may be missing from the input without an
   * error.
   */
  override val descriptor: SerialDescriptor = buildClassSerialDescriptor("uy.com.tordevel.anteltv.fe.model.FERadioSectionLayout") {
    element("lista_radios", Int.serializer().nullable.descriptor, isOptional = true)
    element("filtros", FESchemaFilterLayout.serializer().nullable.descriptor, isOptional = true)
    element("titulo", String.serializer().nullable.descriptor, isOptional = true)
  }

  override fun childSerializers(): Array<KSerializer<*>> {
    return arrayOf<KSerializer<*>>(Int.serializer().nullable, FESchemaFilterLayout.serializer().nullable,
        String.serializer().nullable)
  }

  /**
   * A null field is skipped unless the format asks for defaults. For example, a layout with
   * radiosListId 3 and nothing else writes only lista_radios under default settings.
   */
  override fun serialize(encoder: Encoder, value: FERadioSectionLayout) {
    val descriptor = this.descriptor
    val c = encoder.beginStructure(descriptor)
    if (c.shouldEncodeElementDefault(descriptor, 0) || value.radiosListId != null) c.encodeNullableSerializableElement(descriptor, 0, Int.serializer(), value.radiosListId)
    if (c.shouldEncodeElementDefault(descriptor, 1) || value.filters != null) c.encodeNullableSerializableElement(descriptor, 1, FESchemaFilterLayout.serializer(), value.filters)
    if (c.shouldEncodeElementDefault(descriptor, 2) || value.title != null) c.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.title)
    c.endStructure(descriptor)
  }

  override fun deserialize(decoder: Decoder): FERadioSectionLayout {
    val descriptor = this.descriptor
    val composite = decoder.beginStructure(descriptor)
    var bitMask = 0
    var radiosListId: Int? = null
    var filters: FESchemaFilterLayout? = null
    var title: String? = null
    var shift = false
    while (!shift) {
      // The loop runs until DECODE_DONE, setting one bit per key decoded. Input with lista_radios
      // alone yields mask 1, a radiosListId, and null filters and title. An unexpected index
      // throws UnknownFieldException.
      when (val index = composite.decodeElementIndex(descriptor)) {
        CompositeDecoder.DECODE_DONE -> shift = true
        0 -> {
          radiosListId = composite.decodeNullableSerializableElement(descriptor, 0, Int.serializer(), radiosListId)
          bitMask = bitMask or 1
        }

        1 -> {
          filters = composite.decodeNullableSerializableElement(descriptor, 1, FESchemaFilterLayout.serializer(), filters)
          bitMask = bitMask or 2
        }

        2 -> {
          title = composite.decodeNullableSerializableElement(descriptor, 2, String.serializer(), title)
          bitMask = bitMask or 4
        }

        else -> throw UnknownFieldException(index)
      }
    }
    // The structure is closed before construction, and the mask is passed so the constructor keeps
    // only the fields whose keys appeared.
    composite.endStructure(descriptor)
    return FERadioSectionLayout(bitMask, radiosListId, filters, title)
  }
}
