/*
 * Converts EywaOrderStatusReqBody to and from a single required string element, transactionId, at
 * index 0. During decoding, a bit mask records whether that element was read. After the structure
 * is closed, the code checks the mask and builds the body only if the element was seen. Encoding
 * always writes the element, because the field is non-null and has no default.
 */
package eywa.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.SerializationException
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
public object EywaOrderStatusReqBodySerializer : GeneratedSerializer<EywaOrderStatusReqBody> {
    /**
     * isOptional = false marks transactionId as required in the descriptor, which the bit-mask
     * check in deserialize enforces.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("uy.com.tordevel.eywa.model.EywaOrderStatusReqBody") {
        element<String>("transactionId", isOptional = false)
    }

    /**
     * Returns a non-nullable String serializer, matching the single required element.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(String.serializer())
    }

    /**
     * Collects transactionId while the decoder reports indices, then validates presence. Input
     * without the element ends in MissingFieldException, not in a body holding null.
     */
    override fun deserialize(decoder: Decoder): EywaOrderStatusReqBody {
        val dec = decoder.beginStructure(descriptor)
        var bitMask0 = 0
        var transactionId: String? = null
        var input = true
        while (input) {
            when (val index = dec.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> input = false
                0 -> {
                    // The element is read as a plain string, not a nullable one. If the key
                    // repeats, the later value replaces the earlier one.
                    transactionId = dec.decodeStringElement(this@EywaOrderStatusReqBodySerializer.descriptor, 0)
                    // Sets bit 0x1 so the presence check after endStructure can tell that index 0
                    // was read.
                    bitMask0 = bitMask0 or 0x1
                }
                else -> throw SerializationException("Unknown field index $index")
            }
        }
        dec.endStructure(descriptor)
        // transactionId is required
        if ((bitMask0 and 0x1) != 0x1) {
            // The check runs after endStructure, so the whole structure is read before the missing
            // field is reported.
            throw MissingFieldException("transactionId", descriptor.serialName)
        }
        // Bit 0x1 is set only after branch 0 assigned transactionId, so the !! never throws here.
        return EywaOrderStatusReqBody(transactionId!!)
    }

    /**
     * Writes transactionId unconditionally. There is no shouldEncodeElementDefault check, because
     * a required non-null field has no default to skip.
     */
    override fun serialize(encoder: Encoder, obj: EywaOrderStatusReqBody) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        compositeEncoder.encodeStringElement(descriptor, 0, obj.transactionId)
        compositeEncoder.endStructure(descriptor)
    }
}
