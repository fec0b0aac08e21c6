/*
 * Handles EywaOrderItem as three nullable string elements: productOffering, productType and
 * serviceId, at indices 0, 1 and 2. deserialize gathers whichever elements are present and passes
 * them to the primary constructor after closing the structure. serialize emits the same indices in
 * ascending order. The descriptor, childSerializers and both methods must stay aligned on these
 * indices.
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
public object EywaOrderItemSerializer : GeneratedSerializer<EywaOrderItem> {
    /**
     * All three elements are optional, so an input with none of them decodes to an item with every
     * field null.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("uy.com.tordevel.eywa.model.EywaOrderItem") {
        element<String?>("productOffering", isOptional = true)
        element<String?>("productType", isOptional = true)
        element<String?>("serviceId", isOptional = true)
    }

    /**
     * Returns the element serializers in descriptor index order, one nullable String serializer
     * per element.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(String.serializer().nullable, String.serializer().nullable, String.serializer().nullable)
    }

    /**
     * Iterates until the decoder signals DECODE_DONE, keeping null for any element that was not
     * present. When a key repeats, the last occurrence wins. Unexpected indices throw
     * SerializationException.
     */
    override fun deserialize(decoder: Decoder): EywaOrderItem {
        val dec = decoder.beginStructure(descriptor)
        var bitMask0 = 0
        var productOffering: String? = null
        var productType: String? = null
        var serviceId: String? = null
        var input = true
        while (input) {
            when (val index = dec.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> input = false
                0 -> {
                    productOffering = dec.decodeNullableSerializableElement(this@EywaOrderItemSerializer.descriptor, 0, String.serializer(), productOffering)
                    bitMask0 = bitMask0 or 0x1
                }
                1 -> {
                    productType = dec.decodeNullableSerializableElement(this@EywaOrderItemSerializer.descriptor, 1, String.serializer(), productType)
                    bitMask0 = bitMask0 or 0x2
                }
                2 -> {
                    serviceId = dec.decodeNullableSerializableElement(this@EywaOrderItemSerializer.descriptor, 2, String.serializer(), serviceId)
                    bitMask0 = bitMask0 or 0x4
                }
                else -> throw SerializationException("Unknown field index $index")
            }
        }
        // The structure is closed first; only then is the item constructed from the collected
        // values.
        dec.endStructure(descriptor)
        return EywaOrderItem(productOffering, productType, serviceId)
    }

    /**
     * Non-null fields are always written. Null fields are written only when the format's
     * shouldEncodeElementDefault returns true. For example, EywaOrderItem(serviceId = "s1") with a
     * default Json instance encodes as {"serviceId":"s1"}.
     */
    override fun serialize(encoder: Encoder, obj: EywaOrderItem) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || obj.productOffering != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 0, String.serializer(), obj.productOffering)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || obj.productType != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 1, String.serializer(), obj.productType)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 2) || obj.serviceId != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 2, String.serializer(), obj.serviceId)
        }
        compositeEncoder.endStructure(descriptor)
    }
}
