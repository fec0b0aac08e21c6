/*
 * Reads and writes Characteristic as a structure of five named string elements, each allowed to
 * hold null but each required to appear in the input. The descriptor fixes names and indices 0 to
 * 4, and childSerializers gives the element types in the same order. deserialize maps each decoded
 * index to a local and records it in a bit mask, then builds the object once the mask shows all
 * five were seen. serialize writes the fields back under the same indices.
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
object CharacteristicSerializer : GeneratedSerializer<Characteristic> {
  /**
   * The element count 5 must equal the number of addElement calls, and their order sets the
   * indices that deserialize and serialize hard-code.
   */
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("uy.com.tordevel.users.model.Characteristic", CharacteristicSerializer, 5).also {
        it.addElement("name", isOptional = false)
        it.addElement("label", isOptional = false)
        it.addElement("value", isOptional = false)
        it.addElement("type", isOptional = false)
        it.addElement("code", isOptional = false)
      }

  /**
   * The descriptor takes element types from this array by index, so its order must follow the
   * addElement order above.
   */
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
      String.serializer().nullable,
      String.serializer().nullable,
      String.serializer().nullable,
      String.serializer().nullable,
      String.serializer().nullable
  )

  override fun deserialize(decoder: Decoder): Characteristic = decoder.decodeStructure(descriptor) {
    var name: String? = null
    var label: String? = null
    var value: String? = null
    var type: String? = null
    var code: String? = null
    // Bit i is set when element i is read; for instance, reading only name and code gives 1 or
    // 0x10 = 17.
    var seen = 0

    loop@ while (true) {
      when (val index = decodeElementIndex(descriptor)) {
        CompositeDecoder.DECODE_DONE -> break@loop
        0 -> {
          // The current value goes in as the previous one, so a repeated key just overwrites it
          // and leaves its bit already set.
          name = decodeNullableSerializableElement(descriptor, index, String.serializer(), name)
          seen = seen or 1
        }
        1 -> {
          label = decodeNullableSerializableElement(descriptor, index, String.serializer(), label)
          seen = seen or 2
        }
        2 -> {
          value = decodeNullableSerializableElement(descriptor, index, String.serializer(), value)
          seen = seen or 4
        }
        3 -> {
          type = decodeNullableSerializableElement(descriptor, index, String.serializer(), type)
          seen = seen or 8
        }
        4 -> {
          code = decodeNullableSerializableElement(descriptor, index, String.serializer(), code)
          seen = seen or 0x10
        }
        else -> throw UnknownFieldException(index)
      }
    }

    // Every element is required
    if ((seen and 0x1f) != 31) throwMissingFieldException(seen, 31, descriptor)
    // Reached only with all five bits set, so a null field here came from an explicit null in the
    // input, never from an absent key.
    Characteristic(name = name, label = label, value = value, type = type, code = code)
  }

  override fun serialize(encoder: Encoder, value: Characteristic) = encoder.encodeStructure(descriptor) {
    encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.name)
    encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.label)
    encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.value)
    encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.type)
    encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.code)
  }
}
