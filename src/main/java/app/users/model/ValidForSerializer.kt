/*
 * Maps ValidFor to a two-element structure, startDateTime then endDateTime, both nullable strings
 * and both required keys. deserialize accepts the two keys in either order, marks each in a
 * two-bit mask and builds the object only when both were seen. serialize writes them back by the
 * same indices. The strings are carried as read, with no check that the start comes before the
 * end.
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
object ValidForSerializer : GeneratedSerializer<ValidFor> {
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("uy.com.tordevel.users.model.ValidFor", ValidForSerializer, 2).also {
        it.addElement("startDateTime", isOptional = false)
        it.addElement("endDateTime", isOptional = false)
      }

  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
      String.serializer().nullable,
      String.serializer().nullable
  )

  override fun deserialize(decoder: Decoder): ValidFor = decoder.decodeStructure(descriptor) {
    var startDateTime: String? = null
    var endDateTime: String? = null
    // Bit 1 is startDateTime and bit 2 is endDateTime; together they give 3.
    var seen = 0

    loop@ while (true) {
      when (val index = decodeElementIndex(descriptor)) {
        // The end marker leaves the loop, and the mask check after it decides whether the input
        // was complete.
        CompositeDecoder.DECODE_DONE -> break@loop
        0 -> {
          startDateTime = decodeNullableSerializableElement(descriptor, index, String.serializer(), startDateTime)
          seen = seen or 1
        }
        1 -> {
          endDateTime = decodeNullableSerializableElement(descriptor, index, String.serializer(), endDateTime)
          seen = seen or 2
        }
        else -> throw UnknownFieldException(index)
      }
    }

    // Every element is required
    if ((seen and 3) != 3) throwMissingFieldException(seen, 3, descriptor)
    // Example: only endDateTime present leaves seen = 2; 2 and 3 is 2, not 3, so startDateTime is
    // reported missing and this line is not reached.
    ValidFor(startDateTime = startDateTime, endDateTime = endDateTime)
  }

  override fun serialize(encoder: Encoder, value: ValidFor) = encoder.encodeStructure(descriptor) {
    encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.startDateTime)
    encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.endDateTime)
  }
}
