/*
 * Converts FESectionLayout to and from any kotlinx.serialization format through the composite
 * encoder and decoder API, using the seven serial names in the descriptor. Decoding loops over the
 * element indices the decoder reports and decodes each element with its own serializer. It records
 * presence as a bit mask, which the class's bit-mask constructor uses to keep or null each
 * property. The list element's serializer comes from FESectionLayout.serializers, so encoding and
 * decoding share that one lazily built instance.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package fe.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object FESectionLayoutSerializer : GeneratedSerializer<FESectionLayout> {
  /**
   * The element order gives indices 0 to 6, and each index maps to presence bit 1 shl index, from
   * 1 up to 64. true marks every element optional, so missing keys decode as null.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("uy.com.tordevel.anteltv.fe.model.FESectionLayout", this, 7).apply {
    addElement("contenido_principal", true)
    addElement("listas", true)
    addElement("filtros", true)
    addElement("titulo", true)
    addElement("id_grupo", true)
    addElement("evento", true)
    addElement("control_de_acceso", true)
  }

  /**
   * The order must match the descriptor. Reading slot 1 forces the shared list serializer to be
   * built, and !! throws if that slot is null.
   */
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(MainContentSerializer.nullable, FESectionLayout.serializers[1]!!.value.nullable, FEFilterLayoutSerializer.nullable, String.serializer().nullable, String.serializer().nullable, String.serializer().nullable, AccessControlSerializer.nullable)

  override fun deserialize(decoder: Decoder): FESectionLayout {
    val descriptor = this.descriptor
    val input = decoder.beginStructure(descriptor)
    val serializers = FESectionLayout.serializers
    // Bit i is set once element i has been read. Example: an input with "titulo" and "id_grupo"
    // ends with bits = 8 or 16 = 24.
    var bits = 0
    var mainContent: MainContent? = null
    var lists: List<FEGridLayout>? = null
    var filters: FEFilterLayout? = null
    var title: String? = null
    var groupId: String? = null
    var eventId: String? = null
    var accessControl: AccessControl? = null

    var keepGoing = true
    while (keepGoing) {
      // Indices outside 0..6, other than DECODE_DONE, throw UnknownFieldException, so an unknown
      // index stops decoding.
      when (val index = input.decodeElementIndex(descriptor)) {
        CompositeDecoder.DECODE_DONE -> keepGoing = false
        0 -> {
          mainContent = input.decodeNullableSerializableElement(descriptor, 0, MainContentSerializer, mainContent)
          bits = bits or 1
        }
        1 -> {
          // The shared serializer is typed KSerializer<Any>, so its result is cast back to the
          // list type here.
          lists = input.decodeNullableSerializableElement(descriptor, 1, serializers[1]!!.value, lists) as List<FEGridLayout>?
          bits = bits or 2
        }
        2 -> {
          filters = input.decodeNullableSerializableElement(descriptor, 2, FEFilterLayoutSerializer, filters)
          bits = bits or 4
        }
        3 -> {
          title = input.decodeNullableSerializableElement(descriptor, 3, String.serializer(), title)
          bits = bits or 8
        }
        4 -> {
          groupId = input.decodeNullableSerializableElement(descriptor, 4, String.serializer(), groupId)
          bits = bits or 16
        }
        5 -> {
          eventId = input.decodeNullableSerializableElement(descriptor, 5, String.serializer(), eventId)
          bits = bits or 32
        }
        6 -> {
          accessControl = input.decodeNullableSerializableElement(descriptor, 6, AccessControlSerializer, accessControl)
          bits = bits or 64
        }
        else -> throw UnknownFieldException(index)
      }
    }
    input.endStructure(descriptor)
    // With bits = 24 from the example above, the constructor keeps title and groupId and nulls the
    // other five, even if their locals were set.
    return FESectionLayout(bits, mainContent, lists, filters, title, groupId, eventId, accessControl)
  }

  override fun serialize(encoder: Encoder, value: FESectionLayout) {
    val v = value
    val descriptor = this.descriptor
    val output = encoder.beginStructure(descriptor)
    // Each element is written only when it is non-null or when the format asks for defaults, so
    // null properties are left out by default.
    if (output.shouldEncodeElementDefault(descriptor, 0) || v.mainContent != null)
      output.encodeNullableSerializableElement(descriptor, 0, MainContentSerializer, v.mainContent)
    if (output.shouldEncodeElementDefault(descriptor, 1) || v.lists != null)
      // This uses the same lazy list serializer that deserialize uses, which keeps the encoded and
      // decoded shapes the same.
      output.encodeNullableSerializableElement(descriptor, 1, FESectionLayout.serializers[1]!!.value, v.lists)
    if (output.shouldEncodeElementDefault(descriptor, 2) || v.filters != null)
      output.encodeNullableSerializableElement(descriptor, 2, FEFilterLayoutSerializer, v.filters)
    if (output.shouldEncodeElementDefault(descriptor, 3) || v.title != null)
      output.encodeNullableSerializableElement(descriptor, 3, String.serializer(), v.title)
    if (output.shouldEncodeElementDefault(descriptor, 4) || v.groupId != null)
      output.encodeNullableSerializableElement(descriptor, 4, String.serializer(), v.groupId)
    if (output.shouldEncodeElementDefault(descriptor, 5) || v.eventId != null)
      output.encodeNullableSerializableElement(descriptor, 5, String.serializer(), v.eventId)
    if (output.shouldEncodeElementDefault(descriptor, 6) || v.accessControl != null)
      output.encodeNullableSerializableElement(descriptor, 6, AccessControlSerializer, v.accessControl)
    output.endStructure(descriptor)
  }
}
