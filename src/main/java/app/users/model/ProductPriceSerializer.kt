/*
 * A hand-written ProductPrice serializer. deserialize loops over element indices until
 * DECODE_DONE, and serialize writes the list only when it must. Both methods open and close a
 * structure on the same descriptor.
 */
package app.users.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** One optional element, "characteristics" at index 0; a missing key leaves it null. */
object ProductPriceSerializer : KSerializer<ProductPrice> {
    /**
     * The nullable wrapper lets an explicit null decode to null.
     */
    private val characteristicsSerializer = ListSerializer(PriceEventsCharacteristicSerializer).nullable

    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("uy.com.tordevel.users.model.ProductPrice") {
        element("characteristics", characteristicsSerializer.descriptor, isOptional = true)
    }

    override fun deserialize(decoder: Decoder): ProductPrice {
        val input = decoder.beginStructure(descriptor)
        var characteristics: List<PriceEventsCharacteristic>? = null
        while (true) {
            // Index 0 is the only declared element, so any other index is rejected.
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                // A repeated key is decoded again, with the earlier value passed in as
                // previousValue.
                0 -> characteristics = input.decodeSerializableElement(descriptor, 0, characteristicsSerializer, characteristics)
                else -> throw SerializationException("Unknown index $index")
            }
        }
        input.endStructure(descriptor)
        return ProductPrice(characteristics)
    }

    override fun serialize(encoder: Encoder, value: ProductPrice) {
        val output = encoder.beginStructure(descriptor)
        // The key is written when it holds a list, or when the format asks for defaults. With
        // encodeDefaults off, ProductPrice(null) encodes as {}.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.characteristics != null) {
            output.encodeSerializableElement(descriptor, 0, characteristicsSerializer, value.characteristics)
        }
        output.endStructure(descriptor)
    }
}
