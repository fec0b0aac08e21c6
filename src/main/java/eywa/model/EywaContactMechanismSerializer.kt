/*
 * Reads and writes EywaContactMechanism as a structure of two optional, nullable strings, with
 * mail at index 0 and phone at index 1. deserialize starts both at null, fills in whichever keys
 * the decoder reports, and builds the value from mail and phone alone. As a result, an absent key
 * and an explicit null decode the same way. serialize skips a null element unless the encoder asks
 * for defaults, and it writes every non-null one.
 */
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

object EywaContactMechanismSerializer : GeneratedSerializer<EywaContactMechanism> {
    /**
     * Both elements are added with true, so the descriptor marks mail and phone as optional, and
     * either key may be missing.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("uy.com.tordevel.eywa.model.EywaContactMechanism", this, 2).also {
        it.addElement("mail", true)
        it.addElement("phone", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer.nullable,
        StringSerializer.nullable
    )

    override fun deserialize(decoder: Decoder): EywaContactMechanism {
        val serialDesc = descriptor
        val output = decoder.beginStructure(serialDesc)
        var mail: String? = null
        var phone: String? = null
        var input = true
        var flag = 0
        while (input) {
            // Any index other than 0, 1 or DECODE_DONE ends decoding with an UnknownFieldException
            // carrying that index.
            when (val i = output.decodeElementIndex(serialDesc)) {
                0 -> {
                    mail = output.decodeNullableSerializableElement(serialDesc, 0, StringSerializer, mail)
                    flag = flag or 0x01
                }
                1 -> {
                    phone = output.decodeNullableSerializableElement(serialDesc, 1, StringSerializer, phone)
                    flag = flag or 0x02
                }
                CompositeDecoder.DECODE_DONE -> {
                    input = false
                }
                else -> throw UnknownFieldException(i)
            }
        }
        output.endStructure(serialDesc)
        return EywaContactMechanism(mail, phone)
    }

    override fun serialize(encoder: Encoder, value: EywaContactMechanism) {
        val serialDesc = descriptor
        val output = encoder.beginStructure(serialDesc)
        // Example: with mail set and phone null, a format that does not encode defaults writes
        // only mail, while one that does writes both.
        if (output.shouldEncodeElementDefault(serialDesc, 0) || value.mail != null)
            output.encodeNullableSerializableElement(serialDesc, 0, StringSerializer, value.mail)
        if (output.shouldEncodeElementDefault(serialDesc, 1) || value.phone != null)
            output.encodeNullableSerializableElement(serialDesc, 1, StringSerializer, value.phone)
        output.endStructure(serialDesc)
    }

}
