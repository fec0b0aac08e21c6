/*
 * Converts AddOrderResponse to and from a kotlinx.serialization format, using the keys the class
 * declares through @SerialName. The descriptor fixes three optional elements, and their indexes 0
 * to 2 tie the decode loop, the encode calls and childSerializers together, so all of them must
 * change in step. Decoding starts every field at null and fills each one as its key arrives.
 * Encoding writes the fields in index order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package eywa.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object AddOrderResponseSerializer : GeneratedSerializer<AddOrderResponse> {
    /**
     * Each element is marked optional, so a payload may leave out any key and that field stays
     * null. An empty object therefore decodes to AddOrderResponse(null, null, null).
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("uy.com.tordevel.eywa.model.AddOrderResponse", this, 3).also {
        it.addElement("idTransaction", true)
        it.addElement("codigoError", true)
        it.addElement("mensajeError", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // There is one nullable string serializer per element, in index order.
        return arrayOf(String.serializer().nullable, String.serializer().nullable, String.serializer().nullable)
    }

    override fun deserialize(decoder: Decoder): AddOrderResponse {
        val input = decoder.beginStructure(descriptor)
        var transactionId: String? = null
        var errorCode: String? = null
        var errorMessage: String? = null
        // Keys may arrive in any order. decodeElementIndex gives the next element's index until it
        // returns DECODE_DONE at the end of the structure.
        loop@ while (true) {
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> transactionId = input.decodeNullableSerializableElement(descriptor, index, String.serializer(), transactionId)
                1 -> errorCode = input.decodeNullableSerializableElement(descriptor, index, String.serializer(), errorCode)
                2 -> errorMessage = input.decodeNullableSerializableElement(descriptor, index, String.serializer(), errorMessage)
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        return AddOrderResponse(transactionId, errorCode, errorMessage)
    }

    override fun serialize(encoder: Encoder, value: AddOrderResponse) {
        val output = encoder.beginStructure(descriptor)
        // A null field is skipped unless the format asks for defaults. With Json's default
        // settings, AddOrderResponse("T1", null, null) is written with only idTransaction.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.transactionId != null) {
            output.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.transactionId)
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.errorCode != null) {
            output.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.errorCode)
        }
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.errorMessage != null) {
            output.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.errorMessage)
        }
        output.endStructure(descriptor)
    }
}
