/*
 * Converts EywaOrderStatusResponse to and from a format as five optional, nullable string
 * elements. Two elements use wire keys that differ from their property names: codigoError fills
 * errorCode and mensajeError fills errorMessage. deserialize collects the strings plus a bitmask
 * of the indices it saw, and passes both to the response's internal constructor. serialize omits
 * null properties unless the format encodes defaults.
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
public object EywaOrderStatusResponseSerializer : GeneratedSerializer<EywaOrderStatusResponse> {
    /**
     * The element names here are what appears on the wire. Renaming a property does not change
     * them, and changing a name here stops responses that use the old key from being read into
     * that field.
     */
    private val serialDescriptor: SerialDescriptor =
            buildClassSerialDescriptor("uy.com.tordevel.eywa.model.EywaOrderStatusResponse") {
                element("state", String.serializer().nullable.descriptor, isOptional = true)
                // The wire key codigoError maps to the errorCode property only through index 1.
                // The descriptor, the when branch and serialize all use that index.
                element("codigoError", String.serializer().nullable.descriptor, isOptional = true)
                // Likewise, mensajeError maps to errorMessage only through index 2.
                element("mensajeError", String.serializer().nullable.descriptor, isOptional = true)
                element("orderId", String.serializer().nullable.descriptor, isOptional = true)
                element("transactionId", String.serializer().nullable.descriptor, isOptional = true)
            }

    /**
     * The order matches the descriptor: the serializer for index i is at position i.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
            arrayOf(
                    String.serializer().nullable, String.serializer().nullable, String.serializer().nullable,
                    String.serializer().nullable, String.serializer().nullable)

    override fun deserialize(decoder: Decoder): EywaOrderStatusResponse {
        val localDecoder = decoder.beginStructure(serialDescriptor)
        var flag: Boolean
        var index = 0
        // Bit 1 shl i is set when element i is read. A response with only state and orderId ends
        // with 1 or 8 = 9.
        var bitMask0 = 0
        var state: String? = null
        var errorCode: String? = null
        var errorMessage: String? = null
        var orderId: String? = null
        var transactionId: String? = null
        flag = true
        loop@ while (flag) {
            // An index outside 0..4, other than DECODE_DONE, fails in the else branch with
            // SerializationException. A repeated key overwrites the local with the later value.
            index = localDecoder.decodeElementIndex(serialDescriptor)
            when (index) {
                CompositeDecoder.DECODE_DONE -> flag = false
                0 -> {
                    state = localDecoder.decodeNullableSerializableElement(serialDescriptor, 0, String.serializer(),
                            state)
                    bitMask0 = bitMask0 or 1
                }
                1 -> {
                    errorCode = localDecoder.decodeNullableSerializableElement(serialDescriptor, 1, String.serializer(),
                            errorCode)
                    bitMask0 = bitMask0 or 2
                }
                2 -> {
                    errorMessage = localDecoder.decodeNullableSerializableElement(serialDescriptor, 2, String.serializer(),
                            errorMessage)
                    bitMask0 = bitMask0 or 4
                }
                3 -> {
                    orderId = localDecoder.decodeNullableSerializableElement(serialDescriptor, 3, String.serializer(),
                            orderId)
                    bitMask0 = bitMask0 or 8
                }
                4 -> {
                    transactionId = localDecoder.decodeNullableSerializableElement(serialDescriptor, 4, String.serializer(),
                            transactionId)
                    bitMask0 = bitMask0 or 16
                }
                else -> throw SerializationException("An unknown field for index $index")
            }
        }
        localDecoder.endStructure(serialDescriptor)
        // Passing bitMask0 lets the constructor null out any field whose bit is clear. Every local
        // starts at null, so an absent key yields null either way.
        return EywaOrderStatusResponse(bitMask0, state, errorCode, errorMessage, orderId, transactionId)
    }

    override val descriptor: SerialDescriptor
        get() = serialDescriptor

    /**
     * With default settings, a response with only errorCode and errorMessage set writes just
     * codigoError and mensajeError. The other keys are written only if shouldEncodeElementDefault
     * returns true for them.
     */
    override fun serialize(encoder: Encoder, `value`: EywaOrderStatusResponse) {
        val output = encoder.beginStructure(serialDescriptor)
        if (output.shouldEncodeElementDefault(serialDescriptor, 0) || value.state != null) {
            output.encodeNullableSerializableElement(serialDescriptor, 0, String.serializer(), value.state)
        }

        if (output.shouldEncodeElementDefault(serialDescriptor, 1) || value.errorCode != null) {
            output.encodeNullableSerializableElement(serialDescriptor, 1, String.serializer(), value.errorCode)
        }

        if (output.shouldEncodeElementDefault(serialDescriptor, 2) || value.errorMessage != null) {
            output.encodeNullableSerializableElement(serialDescriptor, 2, String.serializer(), value.errorMessage)
        }

        if (output.shouldEncodeElementDefault(serialDescriptor, 3) || value.orderId != null) {
            output.encodeNullableSerializableElement(serialDescriptor, 3, String.serializer(), value.orderId)
        }

        if (output.shouldEncodeElementDefault(serialDescriptor, 4) || value.transactionId != null) {
            output.encodeNullableSerializableElement(serialDescriptor, 4, String.serializer(), value.transactionId)
        }

        output.endStructure(serialDescriptor)
    }
}
