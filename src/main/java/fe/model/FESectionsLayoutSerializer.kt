/*
 * Converts FESectionsLayout to and from any kotlinx.serialization format through the composite
 * encoder and decoder API, using nine optional elements. Five elements are single sections handled
 * by FESectionLayoutSerializer. The other four are maps from string keys to sections and share one
 * lazily built MapSerializer. Decoding loops over the element indices the decoder reports until it
 * is done. Encoding writes each property only when it is non-null or when the format asks for
 * defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package fe.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object FESectionsLayoutSerializer : GeneratedSerializer<FESectionsLayout> {
  /**
   * The order gives indices 0..8, and the highest presence bit is 1 shl 8 = 256. Reordering means
   * changing the decode branches, the encode calls, childSerializers and
   * lazySerializers together. true makes every element optional.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("uy.com.tordevel.anteltv.fe.model.FESectionsLayout", this, 9).apply {
    addElement("categorias", true)
    addElement("peliculas", true)
    addElement("series", true)
    addElement("kids", true)
    addElement("suscripcion", true)
    addElement("suscripciones", true)
    addElement("proveedores", true)
    addElement("perfiles", true)
    addElement("evento_especial", true)
  }

  /** Slots 0, 5, 6 and 7 share one map serializer, made on first use; the other slots are null. */
  private val mapSerializer = lazy { MapSerializer(String.serializer(), FESectionLayoutSerializer) }
  /**
   * Positions must match descriptor indices, because deserialize, serialize and childSerializers
   * look up a slot by element number. The same Lazy object sits in all four map slots, and the
   * default lazy mode builds its value once under a lock.
   */
  private val lazySerializers = arrayOf(mapSerializer, null, null, null, null, mapSerializer, mapSerializer, mapSerializer, null)

  /**
   * The order must match the descriptor. Slots 0, 5, 6 and 7 come from
   * lazySerializers, and !! throws if one of those slots is null. The other five
   * elements share FESectionLayoutSerializer.
   */
  override fun childSerializers(): Array<KSerializer<*>> {
    val serializers = lazySerializers
    val categories = serializers[0]!!.value.nullable
    val sectionSerializer = FESectionLayoutSerializer
    return arrayOf(categories, sectionSerializer.nullable, sectionSerializer.nullable, sectionSerializer.nullable, sectionSerializer.nullable, serializers[5]!!.value.nullable, serializers[6]!!.value.nullable, serializers[7]!!.value.nullable, sectionSerializer.nullable)
  }

  override fun deserialize(decoder: Decoder): FESectionsLayout {
    val descriptor = this.descriptor
    val input = decoder.beginStructure(descriptor)
    // Reading a slot's value forces the map serializer to be built the first time a map element is
    // decoded.
    val serializers = lazySerializers
    var categories: Map<String, FESectionLayout>? = null
    var movies: FESectionLayout? = null
    var tvShows: FESectionLayout? = null
    var kids: FESectionLayout? = null
    var subscription: FESectionLayout? = null
    var subscriptions: Map<String, FESectionLayout>? = null
    var providers: Map<String, FESectionLayout>? = null
    var profiles: Map<String, FESectionLayout>? = null
    var specialEvent: FESectionLayout? = null
    // Presence bits use 1 shl index. Example: an input with "categorias" and "kids" ends with bits
    // = 1 or 8 = 9.
    var bits = 0

    var keepGoing = true
    while (keepGoing) {
      // -1 is CompositeDecoder.DECODE_DONE and ends the loop. Other unmatched indices, including
      // the decoder's unknown-name code, throw UnknownFieldException.
      when (val index = input.decodeElementIndex(descriptor)) {
        -1 -> keepGoing = false
        0 -> {
          // Each map key is decoded as a String and each value with FESectionLayoutSerializer, so
          // nested sections follow that serializer's rules.
          categories = input.decodeNullableSerializableElement(descriptor, 0, serializers[0]!!.value, categories)
          bits = bits or 1
        }
        1 -> {
          // A repeated element is decoded again, with the previous value passed in and the same
          // bit set again.
          movies = input.decodeNullableSerializableElement(descriptor, 1, FESectionLayoutSerializer, movies)
          bits = bits or 2
        }
        2 -> {
          tvShows = input.decodeNullableSerializableElement(descriptor, 2, FESectionLayoutSerializer, tvShows)
          bits = bits or 4
        }
        3 -> {
          kids = input.decodeNullableSerializableElement(descriptor, 3, FESectionLayoutSerializer, kids)
          bits = bits or 8
        }
        4 -> {
          subscription = input.decodeNullableSerializableElement(descriptor, 4, FESectionLayoutSerializer, subscription)
          bits = bits or 16
        }
        5 -> {
          subscriptions = input.decodeNullableSerializableElement(descriptor, 5, serializers[5]!!.value, subscriptions)
          bits = bits or 32
        }
        6 -> {
          providers = input.decodeNullableSerializableElement(descriptor, 6, serializers[6]!!.value, providers)
          bits = bits or 64
        }
        7 -> {
          profiles = input.decodeNullableSerializableElement(descriptor, 7, serializers[7]!!.value, profiles)
          bits = bits or 128
        }
        8 -> {
          specialEvent = input.decodeNullableSerializableElement(descriptor, 8, FESectionLayoutSerializer, specialEvent)
          bits = bits or 256
        }
        else -> throw UnknownFieldException(index)
      }
    }
    // endStructure runs only after the loop sees DECODE_DONE; an exception thrown inside the loop
    // skips it.
    input.endStructure(descriptor)
    // Every section defaults to null, so an element absent from the input stays null here and the
    // values alone build the object.
    return FESectionsLayout(categories, movies, tvShows, kids, subscription, subscriptions, providers, profiles, specialEvent)
  }

  override fun serialize(encoder: Encoder, value: FESectionsLayout) {
    val v = value
    val descriptor = this.descriptor
    val output = encoder.beginStructure(descriptor)
    val serializers = lazySerializers
    // Example: a value where only movies is non-null, in a format that does not encode defaults,
    // writes just the "peliculas" element.
    if (output.shouldEncodeElementDefault(descriptor, 0) || v.categories != null)
      output.encodeNullableSerializableElement(descriptor, 0, serializers[0]!!.value, v.categories)
    if (output.shouldEncodeElementDefault(descriptor, 1) || v.movies != null)
      output.encodeNullableSerializableElement(descriptor, 1, FESectionLayoutSerializer, v.movies)
    if (output.shouldEncodeElementDefault(descriptor, 2) || v.tvShows != null)
      output.encodeNullableSerializableElement(descriptor, 2, FESectionLayoutSerializer, v.tvShows)
    if (output.shouldEncodeElementDefault(descriptor, 3) || v.kids != null)
      output.encodeNullableSerializableElement(descriptor, 3, FESectionLayoutSerializer, v.kids)
    if (output.shouldEncodeElementDefault(descriptor, 4) || v.subscription != null)
      output.encodeNullableSerializableElement(descriptor, 4, FESectionLayoutSerializer, v.subscription)
    if (output.shouldEncodeElementDefault(descriptor, 5) || v.subscriptions != null)
      // Slots 5, 6 and 7 return the same map serializer instance as slot 0, so all four maps are
      // encoded the same way.
      output.encodeNullableSerializableElement(descriptor, 5, serializers[5]!!.value, v.subscriptions)
    if (output.shouldEncodeElementDefault(descriptor, 6) || v.providers != null)
      output.encodeNullableSerializableElement(descriptor, 6, serializers[6]!!.value, v.providers)
    if (output.shouldEncodeElementDefault(descriptor, 7) || v.profiles != null)
      output.encodeNullableSerializableElement(descriptor, 7, serializers[7]!!.value, v.profiles)
    if (output.shouldEncodeElementDefault(descriptor, 8) || v.specialEvent != null)
      output.encodeNullableSerializableElement(descriptor, 8, FESectionLayoutSerializer, v.specialEvent)
    output.endStructure(descriptor)
  }
}
