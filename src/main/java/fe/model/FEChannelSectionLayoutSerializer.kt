/*
 * Converts FEChannelSectionLayout to and from any kotlinx.serialization format by hand, through
 * the composite encoder and decoder API. Decoding reads elements in whatever order the decoder
 * reports them and sets one bit for each element seen. It then passes that mask to the class's
 * bit-mask constructor. Encoding writes a property only when it is non-null or when the format
 * asks for defaults.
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
object FEChannelSectionLayoutSerializer : GeneratedSerializer<FEChannelSectionLayout> {
  /**
   * The element order gives indices 0, 1 and 2, which deserialize, serialize and childSerializers
   * all rely on. true marks each element optional, so an input that lacks a key still decodes.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("uy.com.tordevel.anteltv.fe.model.FEChannelSectionLayout", this, 3).apply {
    addElement("lista_canales", true)
    addElement("filtros", true)
    addElement("titulo", true)
  }

  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Int.serializer().nullable, FEFilterLayoutSerializer.nullable, String.serializer().nullable)

  override fun deserialize(decoder: Decoder): FEChannelSectionLayout {
    val descriptor = this.descriptor
    val input = decoder.beginStructure(descriptor)
    var channelList: Int? = null
    var filters: FEFilterLayout? = null
    var title: String? = null
    var bits = 0

    var keepGoing = true
    while (keepGoing) {
      // Index 0 sets bit 1, index 1 sets bit 2 and index 2 sets bit 4. Any index other than these
      // or DECODE_DONE throws UnknownFieldException. A repeated element is decoded again, and its
      // previous value is passed in.
      when (val index = input.decodeElementIndex(descriptor)) {
        CompositeDecoder.DECODE_DONE -> keepGoing = false
        0 -> {
          channelList = input.decodeNullableSerializableElement(descriptor, 0, Int.serializer(), channelList)
          bits = bits or 1
        }
        1 -> {
          filters = input.decodeNullableSerializableElement(descriptor, 1, FEFilterLayoutSerializer, filters)
          bits = bits or 2
        }
        2 -> {
          title = input.decodeNullableSerializableElement(descriptor, 2, String.serializer(), title)
          bits = bits or 4
        }
        else -> throw UnknownFieldException(index)
      }
    }
    input.endStructure(descriptor)
    // Example: input holding only "titulo":"X" leaves bits = 4, so the constructor keeps the title
    // and sets channelList and filters to null.
    return FEChannelSectionLayout(bits, channelList, filters, title)
  }

  override fun serialize(encoder: Encoder, value: FEChannelSectionLayout) {
    val v = value
    val descriptor = this.descriptor
    val output = encoder.beginStructure(descriptor)
    // When the format does not encode defaults, a null property is left out. An absent element and
    // an explicit null therefore decode to the same object.
    if (output.shouldEncodeElementDefault(descriptor, 0) || v.channelList != null)
      output.encodeNullableSerializableElement(descriptor, 0, Int.serializer(), v.channelList)
    if (output.shouldEncodeElementDefault(descriptor, 1) || v.filters != null)
      output.encodeNullableSerializableElement(descriptor, 1, FEFilterLayoutSerializer, v.filters)
    if (output.shouldEncodeElementDefault(descriptor, 2) || v.title != null)
      output.encodeNullableSerializableElement(descriptor, 2, String.serializer(), v.title)
    output.endStructure(descriptor)
  }
}
