/*
 * Converts ContactData to and from kotlinx.serialization formats as a three-element structure,
 * with email, name and phone at indices 0, 1 and 2. Decoding accepts the elements in any order and
 * marks each seen index as a bit. Once the structure ends, it throws unless all three were
 * present, even when a value is null. Encoding always writes all three, so its output passes that
 * check.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package eywa.model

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
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object ContactDataSerializer : GeneratedSerializer<ContactData> {
    /**
     * Each element is added with isOptional false, so formats treat all three keys as required;
     * this index order must match childSerializers, deserialize and serialize.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "uy.com.tordevel.eywa.model.ContactData",
            ContactDataSerializer,
            3,
        ).also {
            it.addElement("email", false)
            it.addElement("name", false)
            it.addElement("phone", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable
    )

    override fun deserialize(decoder: Decoder): ContactData {
        val desc = descriptor
        val comp = decoder.beginStructure(desc)
        var first: String? = null
        var second: String? = null
        var third: String? = null
        // Bitmask of decoded elements: email sets 1, name sets 2 and phone sets 4, so all three
        // together give 7.
        var bits = 0
        var finished = false
        while (!finished) {
            // Loops until DECODE_DONE; any index above 2 throws UnknownFieldException.
            val index = comp.decodeElementIndex(desc)
            when (index) {
                CompositeDecoder.DECODE_DONE -> finished = true
                0 -> {
                    first = comp.decodeNullableSerializableElement(desc, 0, StringSerializer, first)
                    bits = bits or 1
                }
                1 -> {
                    second = comp.decodeNullableSerializableElement(desc, 1, StringSerializer, second)
                    bits = bits or 2
                }
                2 -> {
                    third = comp.decodeNullableSerializableElement(desc, 2, StringSerializer, third)
                    bits = bits or 4
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // Closed before validation, so the decoder sees a complete structure even when the check
        // below then throws.
        comp.endStructure(desc)
        // Example: input with only email and name gives bits 3, and 3 and 7 is 3, so this throws;
        // an explicit null phone still sets 4 and passes.
        if ((bits and 7) != 7) {
            throwMissingFieldException(bits, 7, desc)
        }
        return ContactData(
            email = first,
            name = second,
            phone = third
        )
    }

    override fun serialize(encoder: Encoder, obj: ContactData) {
        val desc = descriptor
        val output = encoder.beginStructure(desc)
        output.encodeNullableSerializableElement(desc, 0, StringSerializer, obj.email)
        output.encodeNullableSerializableElement(desc, 1, StringSerializer, obj.name)
        output.encodeNullableSerializableElement(desc, 2, StringSerializer, obj.phone)
        output.endStructure(desc)
    }
}
