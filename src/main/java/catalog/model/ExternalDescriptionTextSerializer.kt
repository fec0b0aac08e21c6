/*
 * Reads and writes ExternalDescriptionText as a structure with one optional element, text, at
 * index 0. deserialize loops over the indices the decoder reports until DECODE_DONE. serialize
 * writes text only when it is non-null or the encoder asks for defaults. Both methods do their
 * work between beginStructure and endStructure on the same descriptor.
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
public object ExternalDescriptionTextSerializer : GeneratedSerializer<ExternalDescriptionText> {
  /**
   * The single element is marked optional, so an input object without text decodes to
   * ExternalDescriptionText(null).
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("uy.com.tordevel.catalog.model.ExternalDescriptionText", this, 1).apply {
    addElement("text", true)
  }

  /**
   * Only one child, the nullable String serializer, matching the single descriptor element.
   */
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer().nullable)

  override fun deserialize(decoder: Decoder): ExternalDescriptionText {
    val descriptor: SerialDescriptor = this.descriptor
    var flag0: Int = 0
    val compositeInput: CompositeDecoder = decoder.beginStructure(descriptor)
    var text: String? = null
    loop@ while (true) {
      // Any index other than 0 or DECODE_DONE ends decoding with UnknownFieldException.
      when (val index = compositeInput.decodeElementIndex(descriptor)) {
        CompositeDecoder.DECODE_DONE -> break@loop
        0 -> {
  text = compositeInput.decodeNullableSerializableElement(descriptor, 0, String.serializer(),
      text)
  flag0 = flag0 or 0x1
}

        else -> throw UnknownFieldException(index)
      }
    }
    compositeInput.endStructure(descriptor)
    // If the text element never appears, text stays null.
    return ExternalDescriptionText(text)
  }

  override fun serialize(encoder: Encoder, value: ExternalDescriptionText) {
    val descriptor: SerialDescriptor = this.descriptor
    val compositeOutput: CompositeEncoder = encoder.beginStructure(descriptor)
    // A null text is omitted unless defaults are to be encoded. With text = "a", the element is
    // always written.
    if (compositeOutput.shouldEncodeElementDefault(descriptor, 0) || value.text != null) {
      compositeOutput.encodeNullableSerializableElement(descriptor, 0, String.serializer(),
          value.text)
    }
    compositeOutput.endStructure(descriptor)
  }
}
