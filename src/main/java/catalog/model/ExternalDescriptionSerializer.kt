/*
 * Reads and writes ExternalDescription as a structure of four optional elements: role, shortText,
 * longText and media, at indices 0 to 3. The descriptor fixes these names and positions, and
 * deserialize, serialize and childSerializers all rely on that same order. The role serializer is
 * taken lazily from ExternalDescription.serializers[0]; the two texts and the media item use their
 * own serializer objects. Each call opens a structure, handles the elements by index, and closes
 * it with endStructure.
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
public object ExternalDescriptionSerializer : GeneratedSerializer<ExternalDescription> {
  /**
   * Each element is added with optional = true, so input that lacks any of them still decodes. The
   * order of the addElement calls defines the indices 0–3 used below.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("uy.com.tordevel.catalog.model.ExternalDescription", this, 4).apply {
    addElement("role", true)
    addElement("shortText", true)
    addElement("longText", true)
    addElement("media", true)
  }

  /**
   * Each entry is wrapped with .nullable because every property is nullable. The order must match
   * the descriptor's indices.
   */
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
      (ExternalDescription.serializers[0]!!.value as KSerializer<ExternalDescriptionRole>).nullable,
      ExternalDescriptionTextSerializer.nullable,
      ExternalDescriptionTextSerializer.nullable,
      MediaSerializer.nullable)

  override fun deserialize(decoder: Decoder): ExternalDescription {
    val descriptor: SerialDescriptor = this.descriptor
    // Bit mask of the elements seen: role is 0x1, shortText 0x2, longText 0x4 and media 0x8. For
    // example, input holding only role and media leaves it at 0x9.
    var flag0: Int = 0
    val compositeInput: CompositeDecoder = decoder.beginStructure(descriptor)
    var role: ExternalDescriptionRole? = null
    var shortText: ExternalDescriptionText? = null
    var longText: ExternalDescriptionText? = null
    var media: Media? = null
    loop@ while (true) {
      // The decoder reports element indices in input order until DECODE_DONE. Any index outside
      // 0–3 throws UnknownFieldException.
      when (val index = compositeInput.decodeElementIndex(descriptor)) {
        CompositeDecoder.DECODE_DONE -> break@loop
        0 -> {
  // The value read so far is passed as the previous value. The cast assumes slot 0 holds a
  // serializer of ExternalDescriptionRole.
  role = compositeInput.decodeNullableSerializableElement(descriptor, 0, ExternalDescription.serializers[0]!!.value as KSerializer<ExternalDescriptionRole>, role)
  flag0 = flag0 or 0x1
}

        1 -> {
  shortText = compositeInput.decodeNullableSerializableElement(descriptor, 1, ExternalDescriptionTextSerializer, shortText)
  flag0 = flag0 or 0x2
}

        2 -> {
  longText = compositeInput.decodeNullableSerializableElement(descriptor, 2, ExternalDescriptionTextSerializer, longText)
  flag0 = flag0 or 0x4
}

        3 -> {
  media = compositeInput.decodeNullableSerializableElement(descriptor, 3, MediaSerializer, media)
  flag0 = flag0 or 0x8
}

        else -> throw UnknownFieldException(index)
      }
    }
    compositeInput.endStructure(descriptor)
    // Elements absent from the input stay null, which matches the class defaults.
    return ExternalDescription(role, shortText,
        longText, media)
  }

  override fun serialize(encoder: Encoder, value: ExternalDescription) {
    val descriptor: SerialDescriptor = this.descriptor
    val compositeOutput: CompositeEncoder = encoder.beginStructure(descriptor)
    val companion: ExternalDescription.Companion = ExternalDescription.Companion
    // A null role is written only when shouldEncodeElementDefault returns true for index 0. A
    // non-null role is always written. The same rule applies to the three elements below.
    if (compositeOutput.shouldEncodeElementDefault(descriptor, 0) || value.role != null) {
      compositeOutput.encodeNullableSerializableElement(descriptor, 0, ExternalDescription.serializers[0]!!.value as KSerializer<ExternalDescriptionRole>, value.role)
    }
    if (compositeOutput.shouldEncodeElementDefault(descriptor, 1) || value.shortText != null) {
      compositeOutput.encodeNullableSerializableElement(descriptor, 1, ExternalDescriptionTextSerializer, value.shortText)
    }
    if (compositeOutput.shouldEncodeElementDefault(descriptor, 2) || value.longText != null) {
      compositeOutput.encodeNullableSerializableElement(descriptor, 2, ExternalDescriptionTextSerializer, value.longText)
    }
    if (compositeOutput.shouldEncodeElementDefault(descriptor, 3) || value.media != null) {
      compositeOutput.encodeNullableSerializableElement(descriptor, 3, MediaSerializer, value.media)
    }
    // Closes the structure opened above; serialize reaches this line after the four checks.
    compositeOutput.endStructure(descriptor)
  }
}
