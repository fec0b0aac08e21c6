/*
 * Maps EywaCustomerInfo to four nullable string elements and back. The descriptor gives each field
 * a fixed index. deserialize reads elements in whatever order the decoder reports them and builds
 * the object only after the structure has been read. serialize writes each field under the same
 * index. The descriptor, childSerializers and both when/if chains all use one numbering, so adding
 * or reordering a field means changing all four places together.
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
public object EywaCustomerInfoSerializer : GeneratedSerializer<EywaCustomerInfo> {
    /**
     * Elements are numbered 0 to 3 in declaration order. Each is marked optional, so input missing
     * any of them still decodes.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("uy.com.tordevel.eywa.model.EywaCustomerInfo") {
        element<String?>("contactName", isOptional = true)
        element<String?>("documentCountry", isOptional = true)
        element<String?>("documentNumber", isOptional = true)
        element<String?>("documentType", isOptional = true)
    }

    /**
     * Returns one nullable String serializer per descriptor element, in the same index order as
     * the descriptor.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(String.serializer().nullable, String.serializer().nullable, String.serializer().nullable, String.serializer().nullable)
    }

    /**
     * Loops over the indices the decoder reports until DECODE_DONE, storing each value in the
     * local for that index. A field that never appears keeps null, which matches the class
     * default. An explicit null in the input also gives null. If a key appears twice, the later
     * value overwrites the earlier one. Any index other than DECODE_DONE or 0 to 3 throws
     * SerializationException.
     */
    override fun deserialize(decoder: Decoder): EywaCustomerInfo {
        val dec = decoder.beginStructure(descriptor)
        var bitMask0 = 0
        var contactName: String? = null
        var documentCountry: String? = null
        var documentNumber: String? = null
        var documentType: String? = null
        var input = true
        while (input) {
            when (val index = dec.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> input = false
                0 -> {
                    contactName = dec.decodeNullableSerializableElement(this@EywaCustomerInfoSerializer.descriptor, 0, String.serializer(), contactName)
                    bitMask0 = bitMask0 or 0x1
                }
                1 -> {
                    documentCountry = dec.decodeNullableSerializableElement(this@EywaCustomerInfoSerializer.descriptor, 1, String.serializer(), documentCountry)
                    bitMask0 = bitMask0 or 0x2
                }
                2 -> {
                    documentNumber = dec.decodeNullableSerializableElement(this@EywaCustomerInfoSerializer.descriptor, 2, String.serializer(), documentNumber)
                    bitMask0 = bitMask0 or 0x4
                }
                3 -> {
                    documentType = dec.decodeNullableSerializableElement(this@EywaCustomerInfoSerializer.descriptor, 3, String.serializer(), documentType)
                    bitMask0 = bitMask0 or 0x8
                }
                else -> throw SerializationException("Unknown field index $index")
            }
        }
        // The structure is closed before the constructor runs, so the whole structure is consumed
        // before any object is built.
        dec.endStructure(descriptor)
        return EywaCustomerInfo(contactName, documentCountry, documentNumber, documentType)
    }

    /**
     * A null field is written only when the format asks for default values; a non-null field is
     * always written. For example, with a default Json instance, EywaCustomerInfo(documentNumber =
     * "123") encodes as {"documentNumber":"123"}.
     */
    override fun serialize(encoder: Encoder, obj: EywaCustomerInfo) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || obj.contactName != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 0, String.serializer(), obj.contactName)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || obj.documentCountry != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 1, String.serializer(), obj.documentCountry)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 2) || obj.documentNumber != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 2, String.serializer(), obj.documentNumber)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 3) || obj.documentType != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 3, String.serializer(), obj.documentType)
        }
        compositeEncoder.endStructure(descriptor)
    }
}
