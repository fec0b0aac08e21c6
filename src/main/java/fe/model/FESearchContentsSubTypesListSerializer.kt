/*
 * Converts FESearchContentsSubTypesList to and from any kotlinx.serialization format; its one
 * property, subTypes, travels under the key subtipos as a list of strings. The descriptor,
 * serialize and deserialize all take the list serializer from
 * FESearchContentsSubTypesList.cachedSerializer, so one stored list serializer is shared.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package fe.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object FESearchContentsSubTypesListSerializer : GeneratedSerializer<FESearchContentsSubTypesList> {
  /**
   * subtipos is index 0 and optional. Its descriptor is the nullable form of the cached list
   * serializer's descriptor.
   */
  override val descriptor: SerialDescriptor = buildClassSerialDescriptor("uy.com.tordevel.anteltv.fe.model.FESearchContentsSubTypesList") {
    element("subtipos", FESearchContentsSubTypesList.cachedSerializer.value.nullable.descriptor, isOptional = true)
  }

  override fun childSerializers(): Array<KSerializer<*>> {
    return arrayOf(FESearchContentsSubTypesList.cachedSerializer.value.nullable)
  }

  /**
   * Writes subtipos only if the list is non-null or the format asks for defaults. An empty list is
   * non-null, so it is still written.
   */
  override fun serialize(encoder: Encoder, value: FESearchContentsSubTypesList) {
    val descriptor = this.descriptor
    val c = encoder.beginStructure(descriptor)
    if (c.shouldEncodeElementDefault(descriptor, 0) || value.subTypes != null) c.encodeNullableSerializableElement(descriptor, 0, FESearchContentsSubTypesList.cachedSerializer.value, value.subTypes)
    c.endStructure(descriptor)
  }

  override fun deserialize(decoder: Decoder): FESearchContentsSubTypesList {
    val descriptor = this.descriptor
    val composite = decoder.beginStructure(descriptor)
    var bitMask = 0
    var subTypes: List<String>? = null
    var shift = false
    while (!shift) {
      when (val index = composite.decodeElementIndex(descriptor)) {
        CompositeDecoder.DECODE_DONE -> shift = true
        // With one element, the mask is either 0 or 1. {"subtipos":["a","b"]} gives mask 1 and
        // subTypes [a, b], while {} leaves mask 0 and subTypes null.
        0 -> {
          subTypes = composite.decodeNullableSerializableElement(descriptor, 0, FESearchContentsSubTypesList.cachedSerializer.value, subTypes)
          bitMask = 1
        }
        else -> throw UnknownFieldException(index)
      }
    }
    composite.endStructure(descriptor)
    return FESearchContentsSubTypesList(bitMask, subTypes)
  }
}
