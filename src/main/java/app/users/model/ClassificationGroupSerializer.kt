/*
 * Converts ClassificationGroup to and from a four-element structure whose elements urn, name,
 * label and id may each be null but must each appear. The descriptor defines the element indices,
 * and childSerializers supplies a nullable string type per index. deserialize loops over the
 * indices the decoder reports, storing each value and setting its bit until the decoder signals
 * the end. ClassificationSerializer decodes every entry of a classification's group list through
 * this object, so one group lacking a key fails the enclosing decode.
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
object ClassificationGroupSerializer : GeneratedSerializer<ClassificationGroup> {
  /**
   * The serializer object is passed in so the descriptor can take its element types from
   * childSerializers.
   */
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("uy.com.tordevel.users.model.ClassificationGroup", ClassificationGroupSerializer, 4).also {
        it.addElement("urn", isOptional = false)
        it.addElement("name", isOptional = false)
        it.addElement("label", isOptional = false)
        it.addElement("id", isOptional = false)
      }

  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
      String.serializer().nullable,
      String.serializer().nullable,
      String.serializer().nullable,
      String.serializer().nullable
  )

  override fun deserialize(decoder: Decoder): ClassificationGroup = decoder.decodeStructure(descriptor) {
    var urn: String? = null
    var name: String? = null
    var label: String? = null
    var id: String? = null
    var seen = 0

    loop@ while (true) {
      // Indices arrive in input order, not descriptor order, so keys are accepted in any sequence;
      // any index other than 0 to 3 or the end marker raises UnknownFieldException.
      when (val index = decodeElementIndex(descriptor)) {
        CompositeDecoder.DECODE_DONE -> break@loop
        0 -> {
          urn = decodeNullableSerializableElement(descriptor, index, String.serializer(), urn)
          seen = seen or 1
        }
        1 -> {
          name = decodeNullableSerializableElement(descriptor, index, String.serializer(), name)
          seen = seen or 2
        }
        2 -> {
          label = decodeNullableSerializableElement(descriptor, index, String.serializer(), label)
          seen = seen or 4
        }
        3 -> {
          id = decodeNullableSerializableElement(descriptor, index, String.serializer(), id)
          seen = seen or 8
        }
        else -> throw UnknownFieldException(index)
      }
    }

    // Every element is required
    if ((seen and 0xf) != 15) throwMissingFieldException(seen, 15, descriptor)
    // Example: input with urn, name and id but no label gives seen = 11; 11 and 0xf is 11, not 15,
    // so the check above throws naming label before this line.
    ClassificationGroup(urn = urn, name = name, label = label, id = id)
  }

  override fun serialize(encoder: Encoder, value: ClassificationGroup) = encoder.encodeStructure(descriptor) {
    encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.urn)
    encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.name)
    encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.label)
    encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.id)
  }
}
