/*
 * Converts ServiceData to and from kotlinx.serialization formats as a one-element structure
 * holding serviceId at index 0. Decoding loops until the decoder reports the structure done, then
 * requires that serviceId appeared, even with a null value. Encoding always writes it, so encoded
 * output satisfies that check.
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
object ServiceDataSerializer : GeneratedSerializer<ServiceData> {
    /**
     * isOptional is false, so formats treat serviceId as a required key.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "uy.com.tordevel.eywa.model.ServiceData",
            ServiceDataSerializer,
            1,
        ).also {
            it.addElement("serviceId", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer.nullable
    )

    override fun deserialize(decoder: Decoder): ServiceData {
        val desc = descriptor
        val comp = decoder.beginStructure(desc)
        var first: String? = null
        var bits = 0
        var finished = false
        while (!finished) {
            val index = comp.decodeElementIndex(desc)
            when (index) {
                CompositeDecoder.DECODE_DONE -> finished = true
                0 -> {
                    first = comp.decodeNullableSerializableElement(desc, 0, StringSerializer, first)
                    // With a single element, assigning 1 is the same as setting bit 0, and
                    // repeated keys leave it at 1.
                    bits = 1
                }
                else -> throw UnknownFieldException(index)
            }
        }
        comp.endStructure(desc)
        // Example: input with no keys never reaches case 0, so bits stays 0, 0 and 1 is 0, and
        // this throws.
        if ((bits and 1) != 1) {
            throwMissingFieldException(bits, 1, desc)
        }
        return ServiceData(
            serviceId = first
        )
    }

    override fun serialize(encoder: Encoder, obj: ServiceData) {
        val desc = descriptor
        val output = encoder.beginStructure(desc)
        // Written even when null, so the key is always present for deserialize.
        output.encodeNullableSerializableElement(desc, 0, StringSerializer, obj.serviceId)
        output.endStructure(desc)
    }
}
