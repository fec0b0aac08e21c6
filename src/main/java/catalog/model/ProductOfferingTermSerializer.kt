/*
 * Reads and writes ProductOfferingTerm as a structure with one optional string element, urn.
 * ProductOfferingPrice uses it for the entries of its list of terms. deserialize loops over
 * decoded indices, records in a bitmask whether urn appeared, and builds the term through the
 * bitmask constructor. serialize writes urn unless it is null and the format skips defaults.
 */
@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package catalog.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

// Written in the shape of a plugin-generated serializer, so it uses the runtime's plugin-facing classes.
object ProductOfferingTermSerializer : GeneratedSerializer<ProductOfferingTerm> {
    /**
     * One element at index 0; the count passed here must match the single addElement call.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("uy.com.tordevel.catalog.model.ProductOfferingTerm", ProductOfferingTermSerializer, 1).apply {
      addElement("urn", isOptional = true)
    }
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer.nullable
    )
    override fun deserialize(decoder: Decoder): ProductOfferingTerm {
        val input = decoder.beginStructure(descriptor)
        var urn: kotlin.String? = null
        var decoding = true
        var seen = 0
        // An empty structure reaches DECODE_DONE at once and yields a term with urn null. Any
        // index other than 0 throws UnknownFieldException.
        while (decoding) {
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> decoding = false
                0 -> {
                    seen = seen or 0x00000001
                    urn = input.decodeNullableSerializableElement(descriptor, index, StringSerializer, urn)
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        return ProductOfferingTerm(seen, 
            urn, 
        )
    }
    override fun serialize(encoder: Encoder, value: ProductOfferingTerm) {
        val output = encoder.beginStructure(descriptor)
        // A null urn is omitted unless shouldEncodeElementDefault is true, so a term with no urn
        // can encode as an empty structure.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.urn != null) output.encodeNullableSerializableElement(descriptor, 0, StringSerializer, value.urn)
        output.endStructure(descriptor)
    }
}
