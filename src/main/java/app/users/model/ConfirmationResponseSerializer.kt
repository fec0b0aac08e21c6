/*
 * Encodes and decodes ConfirmationResponse as three named, nullable string elements that must all
 * be present. Indices come from the descriptor and element types from childSerializers in the same
 * order. deserialize collects values into locals while ORing one bit per element into seen. The
 * date stays an unparsed string, so no format check happens at this level.
 */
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
object ConfirmationResponseSerializer : GeneratedSerializer<ConfirmationResponse> {
  /**
   * Indices are 0 for token, 1 for confirmationDate and 2 for associationRequestId; serialize and
   * deserialize hard-code these numbers.
   */
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("uy.com.tordevel.users.model.ConfirmationResponse", ConfirmationResponseSerializer, 3).also {
        it.addElement("token", isOptional = false)
        it.addElement("confirmationDate", isOptional = false)
        it.addElement("associationRequestId", isOptional = false)
      }

  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
      String.serializer().nullable,
      String.serializer().nullable,
      String.serializer().nullable
  )

  override fun deserialize(decoder: Decoder): ConfirmationResponse = decoder.decodeStructure(descriptor) {
    var token: String? = null
    var confirmationDate: String? = null
    var associationRequestId: String? = null
    // Bits 1, 2 and 4 stand for the three elements, so the full mask is 7.
    var seen = 0

    loop@ while (true) {
      when (val index = decodeElementIndex(descriptor)) {
        CompositeDecoder.DECODE_DONE -> break@loop
        0 -> {
          token = decodeNullableSerializableElement(descriptor, index, String.serializer(), token)
          seen = seen or 1
        }
        1 -> {
          confirmationDate = decodeNullableSerializableElement(descriptor, index, String.serializer(), confirmationDate)
          seen = seen or 2
        }
        2 -> {
          associationRequestId = decodeNullableSerializableElement(descriptor, index, String.serializer(), associationRequestId)
          seen = seen or 4
        }
        else -> throw UnknownFieldException(index)
      }
    }

    // Every element is required
    if ((seen and 7) != 7) throwMissingFieldException(seen, 7, descriptor)
    // Example: input with token null, confirmationDate set and associationRequestId omitted ends
    // with seen = 3; 3 and 7 is 3, so decoding fails instead of building an object with a null id.
    ConfirmationResponse(token = token, confirmationDate = confirmationDate, associationRequestId = associationRequestId)
  }

  /**
   * Each field is passed to the encoder, null or not, in index order.
   */
  override fun serialize(encoder: Encoder, value: ConfirmationResponse) = encoder.encodeStructure(descriptor) {
    encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.token)
    encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.confirmationDate)
    encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.associationRequestId)
  }
}
