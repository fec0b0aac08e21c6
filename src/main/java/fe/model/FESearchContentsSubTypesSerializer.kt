/*
 * Converts FESearchContentsSubTypes to and from any kotlinx.serialization format, with movies
 * under peliculas and videos under videos. Both elements are nested objects handled by
 * FESearchContentsSubTypesListSerializer, so a full value reads like
 * {"peliculas":{"subtipos":[...]},"videos":{...}}. deserialize records the keys it sees as bits 1
 * and 2 for the seenFields constructor, matching descriptor indices 0 and 1.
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
object FESearchContentsSubTypesSerializer : GeneratedSerializer<FESearchContentsSubTypes> {
  /**
   * Both elements are optional, and their descriptors are the nullable form of the nested
   * serializer's. Order puts peliculas at index 0 and videos at 1, which serialize and deserialize
   * rely on.
   */
  override val descriptor: SerialDescriptor = buildClassSerialDescriptor("uy.com.tordevel.anteltv.fe.model.FESearchContentsSubTypes") {
    element("peliculas", FESearchContentsSubTypesListSerializer.nullable.descriptor, isOptional = true)
    element("videos", FESearchContentsSubTypesListSerializer.nullable.descriptor, isOptional = true)
  }

  override fun childSerializers(): Array<KSerializer<*>> {
    return arrayOf(FESearchContentsSubTypesListSerializer.nullable, FESearchContentsSubTypesListSerializer.nullable)
  }

  /**
   * A null movies or videos is skipped unless the format asks for defaults. A value with only
   * videos set therefore writes just the videos key.
   */
  override fun serialize(encoder: Encoder, value: FESearchContentsSubTypes) {
    val descriptor = this.descriptor
    val c = encoder.beginStructure(descriptor)
    if (c.shouldEncodeElementDefault(descriptor, 0) || value.movies != null) c.encodeNullableSerializableElement(descriptor, 0, FESearchContentsSubTypesListSerializer, value.movies)
    if (c.shouldEncodeElementDefault(descriptor, 1) || value.videos != null) c.encodeNullableSerializableElement(descriptor, 1, FESearchContentsSubTypesListSerializer, value.videos)
    c.endStructure(descriptor)
  }

  override fun deserialize(decoder: Decoder): FESearchContentsSubTypes {
    val descriptor = this.descriptor
    val composite = decoder.beginStructure(descriptor)
    var bitMask = 0
    var movies: FESearchContentsSubTypesList? = null
    var videos: FESearchContentsSubTypesList? = null
    var shift = false
    while (!shift) {
      // {"peliculas":{"subtipos":["x"]}} decodes movies as a list wrapper holding [x], sets mask 1
      // and leaves videos null. Unknown indices throw UnknownFieldException.
      when (val index = composite.decodeElementIndex(descriptor)) {
        CompositeDecoder.DECODE_DONE -> shift = true
        0 -> {
          movies = composite.decodeNullableSerializableElement(descriptor, 0, FESearchContentsSubTypesListSerializer, movies)
          bitMask = bitMask or 1
        }
        1 -> {
          videos = composite.decodeNullableSerializableElement(descriptor, 1, FESearchContentsSubTypesListSerializer, videos)
          bitMask = bitMask or 2
        }
        else -> throw UnknownFieldException(index)
      }
    }
    composite.endStructure(descriptor)
    return FESearchContentsSubTypes(bitMask, movies, videos)
  }
}
