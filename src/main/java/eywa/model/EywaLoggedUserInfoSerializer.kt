/*
 * Converts EywaLoggedUserInfo to and from three nullable string elements, numbered 0 to 2.
 * deserialize collects values by the index the decoder reports, then calls the primary
 * constructor. serialize walks the same indices in order. Both directions share that numbering
 * with the descriptor and childSerializers, so any field change must be made in all of them.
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
public object EywaLoggedUserInfoSerializer : GeneratedSerializer<EywaLoggedUserInfo> {
    /**
     * Indices follow declaration order: oid is 0, user is 1, contactName is 2. Each element is
     * optional, so partial input is accepted.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("uy.com.tordevel.eywa.model.EywaLoggedUserInfo") {
        element<String?>("oid", isOptional = true)
        element<String?>("user", isOptional = true)
        element<String?>("contactName", isOptional = true)
    }

    /**
     * Gives one nullable String serializer per element, listed in descriptor index order.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(String.serializer().nullable, String.serializer().nullable, String.serializer().nullable)
    }

    /**
     * Reads elements until DECODE_DONE. Fields that are absent stay null. A repeated key keeps its
     * last value. An index outside 0 to 2 raises SerializationException.
     */
    override fun deserialize(decoder: Decoder): EywaLoggedUserInfo {
        val dec = decoder.beginStructure(descriptor)
        var bitMask0 = 0
        var oid: String? = null
        var user: String? = null
        var contactName: String? = null
        var input = true
        while (input) {
            when (val index = dec.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> input = false
                0 -> {
                    oid = dec.decodeNullableSerializableElement(this@EywaLoggedUserInfoSerializer.descriptor, 0, String.serializer(), oid)
                    bitMask0 = bitMask0 or 0x1
                }
                1 -> {
                    user = dec.decodeNullableSerializableElement(this@EywaLoggedUserInfoSerializer.descriptor, 1, String.serializer(), user)
                    bitMask0 = bitMask0 or 0x2
                }
                2 -> {
                    contactName = dec.decodeNullableSerializableElement(this@EywaLoggedUserInfoSerializer.descriptor, 2, String.serializer(), contactName)
                    bitMask0 = bitMask0 or 0x4
                }
                else -> throw SerializationException("Unknown field index $index")
            }
        }
        // Ends the structure before building the result, so the decoder has finished reading
        // before the object is created.
        dec.endStructure(descriptor)
        return EywaLoggedUserInfo(oid, user, contactName)
    }

    /**
     * Writes each field whose value is non-null. A null field is written only if the format
     * encodes defaults. For example, oid = null and user = "u" with a default Json instance gives
     * {"user":"u"}.
     */
    override fun serialize(encoder: Encoder, obj: EywaLoggedUserInfo) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || obj.oid != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 0, String.serializer(), obj.oid)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || obj.user != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 1, String.serializer(), obj.user)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 2) || obj.contactName != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 2, String.serializer(), obj.contactName)
        }
        compositeEncoder.endStructure(descriptor)
    }
}
