/*
 * Converts ValidationInfo to and from a structure of three optional, nullable strings:
 * documentValidation, tokenValidation and userToken. deserialize starts each at null, fills those
 * the decoder reports, and records them as bits 0x01, 0x02 and 0x04 in flag. It then passes flag
 * and the values to a ValidationInfo constructor. serialize always writes a non-null element but
 * writes a null one only when the encoder asks for defaults, so null fields normally produce no
 * key at all.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package eywa.model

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

object ValidationInfoSerializer : GeneratedSerializer<ValidationInfo> {
    /**
     * Each element is added with true, so the descriptor reports all three as optional rather than
     * required.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("uy.com.tordevel.eywa.model.ValidationInfo", this, 3).also {
        it.addElement("documentValidation", true)
        it.addElement("tokenValidation", true)
        it.addElement("userToken", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable
    )

    override fun deserialize(decoder: Decoder): ValidationInfo {
        val serialDesc = descriptor
        val output = decoder.beginStructure(serialDesc)
        var documentValidation: String? = null
        var tokenValidation: String? = null
        var userToken: String? = null
        var input = true
        var flag = 0
        while (input) {
            // Keys arrive in any order, and any index besides 0 to 2 and DECODE_DONE throws
            // UnknownFieldException.
            when (val i = output.decodeElementIndex(serialDesc)) {
                0 -> {
                    documentValidation = output.decodeNullableSerializableElement(serialDesc, 0, StringSerializer, documentValidation)
                    flag = flag or 0x01
                }
                1 -> {
                    tokenValidation = output.decodeNullableSerializableElement(serialDesc, 1, StringSerializer, tokenValidation)
                    flag = flag or 0x02
                }
                2 -> {
                    userToken = output.decodeNullableSerializableElement(serialDesc, 2, StringSerializer, userToken)
                    flag = flag or 0x04
                }
                CompositeDecoder.DECODE_DONE -> {
                    input = false
                }
                else -> throw UnknownFieldException(i)
            }
        }
        output.endStructure(serialDesc)
        // Example: input holding only userToken leaves flag at 0x04 and the other two values null.
        return ValidationInfo(flag, documentValidation, tokenValidation, userToken)
    }

    override fun serialize(encoder: Encoder, value: ValidationInfo) {
        val serialDesc = descriptor
        val output = encoder.beginStructure(serialDesc)
        // shouldEncodeElementDefault reflects the encoder's settings, so the same null value may
        // be written or skipped depending on how the format is configured.
        if (output.shouldEncodeElementDefault(serialDesc, 0) || value.documentValidation != null)
            output.encodeNullableSerializableElement(serialDesc, 0, StringSerializer, value.documentValidation)
        if (output.shouldEncodeElementDefault(serialDesc, 1) || value.tokenValidation != null)
            output.encodeNullableSerializableElement(serialDesc, 1, StringSerializer, value.tokenValidation)
        if (output.shouldEncodeElementDefault(serialDesc, 2) || value.userToken != null)
            output.encodeNullableSerializableElement(serialDesc, 2, StringSerializer, value.userToken)
        output.endStructure(serialDesc)
    }

}
