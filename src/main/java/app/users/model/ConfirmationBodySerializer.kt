/*
 * Reads and writes ConfirmationBody as a single required, non-null string element named token.
 * Unlike the other model serializers, it uses decodeStringElement and encodeStringElement instead
 * of the nullable element calls, so the decoded value has no null path.
 */
package app.users.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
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
object ConfirmationBodySerializer : GeneratedSerializer<ConfirmationBody> {
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("uy.com.tordevel.users.model.ConfirmationBody", ConfirmationBodySerializer, 1).also {
        it.addElement("token", isOptional = false)
      }

  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer())

  override fun deserialize(decoder: Decoder): ConfirmationBody = decoder.decodeStructure(descriptor) {
    // Nullable only until the token is read; the mask check below guarantees it is set before use.
    var token: String? = null
    var seen = 0

    loop@ while (true) {
      when (val index = decodeElementIndex(descriptor)) {
        CompositeDecoder.DECODE_DONE -> break@loop
        0 -> {
          token = decodeStringElement(descriptor, index)
          // Plain assignment is enough with one element; a repeated token key keeps the last
          // value.
          seen = 1
        }
        else -> throw UnknownFieldException(index)
      }
    }

    // The token is required
    if ((seen and 1) != 1) throwMissingFieldException(seen, 1, descriptor)
    // The !! cannot fail: reaching this line means bit 1 was set, which only happens after token
    // was assigned.
    ConfirmationBody(token = token!!)
  }

  override fun serialize(encoder: Encoder, value: ConfirmationBody) = encoder.encodeStructure(descriptor) {
    encodeStringElement(descriptor, 0, value.token)
  }
}
