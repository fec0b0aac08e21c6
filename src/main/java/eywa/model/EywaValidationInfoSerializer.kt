/*
 * Converts EywaValidationInfo to and from a format as three optional, nullable string elements:
 * documentValidation, tokenValidation and userToken, at indices 0, 1 and 2. deserialize takes
 * elements in any order until DECODE_DONE, records each index it sees as a bit and hands the bits
 * with the values to the class's internal constructor. serialize skips null fields unless the
 * format wants defaults. AddOrderReqBodySerializer refers to this object directly for its
 * validationInfo element.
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
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
public object EywaValidationInfoSerializer : GeneratedSerializer<EywaValidationInfo> {
    /**
     * The element order fixes the indices in childSerializers, in the when branches and in
     * serialize, as well as each element's bit. Reordering only here would pair keys with the
     * wrong values.
     */
    private val serialDescriptor: SerialDescriptor =
            buildClassSerialDescriptor("uy.com.tordevel.eywa.model.EywaValidationInfo") {
                element("documentValidation", String.serializer().nullable.descriptor, isOptional = true)
                element("tokenValidation", String.serializer().nullable.descriptor, isOptional = true)
                element("userToken", String.serializer().nullable.descriptor, isOptional = true)
            }

    override fun childSerializers(): Array<KSerializer<*>> =
            arrayOf(String.serializer().nullable, String.serializer().nullable, String.serializer().nullable)

    override fun deserialize(decoder: Decoder): EywaValidationInfo {
        val localDecoder = decoder.beginStructure(serialDescriptor)
        var flag: Boolean
        var index = 0
        // Only the low three bits are used: tokenValidation alone gives 2, and all three elements
        // give 7.
        var bitMask0 = 0
        var documentValidation: String? = null
        var tokenValidation: String? = null
        var userToken: String? = null
        flag = true
        loop@ while (flag) {
            index = localDecoder.decodeElementIndex(serialDescriptor)
            // A repeated key overwrites the local with the later value. Indices other than 0..2
            // and DECODE_DONE throw SerializationException.
            when (index) {
                CompositeDecoder.DECODE_DONE -> flag = false
                0 -> {
                    documentValidation = localDecoder.decodeNullableSerializableElement(serialDescriptor, 0, String.serializer(),
                            documentValidation)
                    bitMask0 = bitMask0 or 1
                }
                1 -> {
                    tokenValidation = localDecoder.decodeNullableSerializableElement(serialDescriptor, 1, String.serializer(),
                            tokenValidation)
                    bitMask0 = bitMask0 or 2
                }
                2 -> {
                    userToken = localDecoder.decodeNullableSerializableElement(serialDescriptor, 2, String.serializer(),
                            userToken)
                    bitMask0 = bitMask0 or 4
                }
                else -> throw SerializationException("An unknown field for index $index")
            }
        }
        localDecoder.endStructure(serialDescriptor)
        // An explicit null sets the bit but keeps the value null, so it builds the same object as
        // an absent key.
        return EywaValidationInfo(bitMask0, documentValidation, tokenValidation, userToken)
    }

    override val descriptor: SerialDescriptor
        get() = serialDescriptor

    /**
     * With default settings, an object whose fields are all null encodes as an empty structure.
     */
    override fun serialize(encoder: Encoder, `value`: EywaValidationInfo) {
        val output = encoder.beginStructure(serialDescriptor)
        if (output.shouldEncodeElementDefault(serialDescriptor, 0) || value.documentValidation != null) {
            output.encodeNullableSerializableElement(serialDescriptor, 0, String.serializer(),
                    value.documentValidation)
        }

        if (output.shouldEncodeElementDefault(serialDescriptor, 1) || value.tokenValidation != null) {
            output.encodeNullableSerializableElement(serialDescriptor, 1, String.serializer(), value.tokenValidation)
        }

        if (output.shouldEncodeElementDefault(serialDescriptor, 2) || value.userToken != null) {
            output.encodeNullableSerializableElement(serialDescriptor, 2, String.serializer(), value.userToken)
        }

        output.endStructure(serialDescriptor)
    }
}
