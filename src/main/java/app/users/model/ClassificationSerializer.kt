/*
 * Handles Classification, whose third element is a nullable list of ClassificationGroup. The two
 * string elements use String.serializer(), while the list element's serializer comes from the
 * lazily built entry at index 2 of Classification.lazySerializers in every place that needs it:
 * childSerializers, deserialize and serialize. Decoding tracks seen elements in a three-bit mask
 * and requires all three.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.users.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object ClassificationSerializer : GeneratedSerializer<Classification> {
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("uy.com.tordevel.users.model.Classification", ClassificationSerializer, 3).also {
        it.addElement("urn", isOptional = false)
        it.addElement("label", isOptional = false)
        it.addElement("classificationGroup", isOptional = false)
      }

  override fun childSerializers(): Array<KSerializer<*>> {
    // Delegating to the Lazy defers building the list serializer until it is read; the !! relies
    // on entry 2 being non-null.
    val classificationGroupSerializer by Classification.lazySerializers[2]!!
    return arrayOf(
        String.serializer().nullable,
        String.serializer().nullable,
        classificationGroupSerializer.nullable
    )
  }

  override fun deserialize(decoder: Decoder): Classification = decoder.decodeStructure(descriptor) {
    var urn: String? = null
    var label: String? = null
    var classificationGroup: List<ClassificationGroup>? = null
    var seen = 0

    loop@ while (true) {
      when (val index = decodeElementIndex(descriptor)) {
        CompositeDecoder.DECODE_DONE -> break@loop
        0 -> {
          urn = decodeNullableSerializableElement(descriptor, index, String.serializer(), urn)
          seen = seen or 1
        }
        1 -> {
          label = decodeNullableSerializableElement(descriptor, index, String.serializer(), label)
          seen = seen or 2
        }
        2 -> {
          // In this branch index is 2, so it reads the same entry as the other methods; each list
          // item is decoded by ClassificationGroupSerializer.
          val classificationGroupSerializer by Classification.lazySerializers[index]!!
          classificationGroup = decodeNullableSerializableElement(descriptor, index, classificationGroupSerializer, classificationGroup)
          seen = seen or 4
        }
        else -> throw UnknownFieldException(index)
      }
    }

    // Every element is required
    if ((seen and 7) != 7) throwMissingFieldException(seen, 7, descriptor)
    // Example: only urn and classificationGroup present gives seen = 5; 5 and 7 is 5, so label is
    // reported missing before this point. An explicit null list passes the check and yields
    // classificationGroup = null.
    Classification(urn = urn, label = label, classificationGroup = classificationGroup)
  }

  override fun serialize(encoder: Encoder, value: Classification) = encoder.encodeStructure(descriptor) {
    encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.urn)
    encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.label)
    // An empty list goes through the same serializer, and a null list is handed to the encoder as
    // null.
    val classificationGroupSerializer by Classification.lazySerializers[2]!!
    encodeNullableSerializableElement(descriptor, 2, classificationGroupSerializer, value.classificationGroup)
  }
}
