/*
 * Reads and writes ExtendedHelp as a one-element structure whose only element, content, is
 * required but may be null. deserialize loops over the element indices the decoder yields and
 * records in a bit mask which elements appeared. It then hands that mask to the ExtendedHelp
 * constructor, which throws if bit 0 is clear. serialize always writes content, null included, so
 * its own output always carries the key that deserialize demands.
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

object ExtendedHelpSerializer : GeneratedSerializer<ExtendedHelp> {
    /**
     * Element 0 is added with false, so the descriptor reports content as required rather than
     * optional.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("uy.com.tordevel.eywa.model.ExtendedHelp", this, 1).also {
        it.addElement("content", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(StringSerializer.nullable)

    override fun deserialize(decoder: Decoder): ExtendedHelp {
        val serialDesc = descriptor
        val output = decoder.beginStructure(serialDesc)
        var content: String? = null
        var input = true
        var flag = 0
        while (input) {
            when (val i = output.decodeElementIndex(serialDesc)) {
                0 -> {
                    content = output.decodeNullableSerializableElement(serialDesc, 0, StringSerializer, content)
                    flag = flag or 0x01
                }
                CompositeDecoder.DECODE_DONE -> {
                    input = false
                }
                else -> throw UnknownFieldException(i)
            }
        }
        output.endStructure(serialDesc)
        // With no content key, flag stays 0, so 0 and 1 gives 0, and the constructor throws a
        // missing-field exception for content.
        return ExtendedHelp(flag, content)
    }

    override fun serialize(encoder: Encoder, value: ExtendedHelp) {
        val serialDesc = descriptor
        val output = encoder.beginStructure(serialDesc)
        output.encodeNullableSerializableElement(serialDesc, 0, StringSerializer, value.content)
        output.endStructure(serialDesc)
    }

}
