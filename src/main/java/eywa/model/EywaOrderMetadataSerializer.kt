/*
 * Converts EywaOrderMetadata to and from a nullable string name at index 0 and a nullable boolean
 * value at index 1. deserialize always calls the primary constructor. Because of that, an empty
 * input gives name = null and value = null, not the "subscription-auto-init"/true pair that the
 * no-argument constructor supplies. serialize writes the two elements in index order, using the
 * same numbering as the descriptor.
 */
package eywa.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@InternalSerializationApi
@OptIn(ExperimentalSerializationApi::class)
public object EywaOrderMetadataSerializer : GeneratedSerializer<EywaOrderMetadata> {
    /**
     * name uses index 0 and value uses index 1; both are optional.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("uy.com.tordevel.eywa.model.EywaOrderMetadata") {
        element<String?>("name", isOptional = true)
        element<Boolean?>("value", isOptional = true)
    }

    /**
     * Returns a String and a Boolean serializer, both nullable, in the same order as the
     * descriptor elements.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(String.serializer().nullable, Boolean.serializer().nullable)
    }

    /**
     * Loops until DECODE_DONE, decoding index 0 as a string and index 1 as a boolean. A missing
     * element stays null. A repeated element keeps its last value. Other indices throw
     * SerializationException.
     */
    override fun deserialize(decoder: Decoder): EywaOrderMetadata {
        val dec = decoder.beginStructure(descriptor)
        var bitMask0 = 0
        var name: String? = null
        var value: Boolean? = null
        var input = true
        while (input) {
            when (val index = dec.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> input = false
                0 -> {
                    name = dec.decodeNullableSerializableElement(this@EywaOrderMetadataSerializer.descriptor, 0, String.serializer(), name)
                    bitMask0 = bitMask0 or 0x1
                }
                1 -> {
                    value = dec.decodeNullableSerializableElement(this@EywaOrderMetadataSerializer.descriptor, 1, Boolean.serializer(), value)
                    bitMask0 = bitMask0 or 0x2
                }
                else -> throw SerializationException("Unknown field index $index")
            }
        }
        dec.endStructure(descriptor)
        // Both values may be null here, since neither element is required.
        return EywaOrderMetadata(name, value)
    }

    /**
     * Each field is written only when it is non-null or the format encodes defaults. For example,
     * value = false is non-null and so is always emitted.
     */
    override fun serialize(encoder: Encoder, obj: EywaOrderMetadata) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || obj.name != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 0, String.serializer(), obj.name)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || obj.value != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 1, Boolean.serializer(), obj.value)
        }
        compositeEncoder.endStructure(descriptor)
    }
}
