/*
 * Converts OrderErrorBody through a descriptor whose element names differ from the property names.
 * Index 0, codigoError, carries errorCode, and index 1, mensajeError, carries errorMessage, so the
 * encoded keys are those element names. Both elements are optional: deserialize accepts input
 * where either key is missing, and serialize drops a null field unless the encoder asks for
 * default values.
 */
package eywa.model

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

object OrderErrorBodySerializer : GeneratedSerializer<OrderErrorBody> {
    /**
     * Renaming a property does not change the wire key; only these element names do.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("uy.com.tordevel.eywa.model.OrderErrorBody") {
        element("codigoError", String.serializer().nullable.descriptor, isOptional = true)
        element("mensajeError", String.serializer().nullable.descriptor, isOptional = true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf<KSerializer<*>>(String.serializer().nullable,
            String.serializer().nullable)
    }

    override fun deserialize(decoder: Decoder): OrderErrorBody {
        val dec = decoder.beginStructure(descriptor)
        // set gets 0b1 for codigoError and 0b10 for mensajeError. Input with only mensajeError
        // gives 0b10, and the constructor then sets errorCode to null.
        var set = 0
        var codigoError: String? = null
        var mensajeError: String? = null

        var loop = true
        while (loop) {
            // Index -1 ends the loop. Any index other than 0, 1 or -1 throws SerializationException. A repeated
            // key is decoded again, with the earlier value passed as previousValue.
            when (val i = dec.decodeElementIndex(descriptor)) {
                0 -> {
                    codigoError = dec.decodeNullableSerializableElement(descriptor = descriptor, index = 0, deserializer = String.serializer(), previousValue = codigoError)
                    set = set or 0b1
                }
                1 -> {
                    mensajeError = dec.decodeNullableSerializableElement(descriptor = descriptor, index = 1, deserializer = String.serializer(), previousValue = mensajeError)
                    set = set or 0b10
                }
                CompositeDecoder.DECODE_DONE -> loop = false
                else -> throw SerializationException("An unknown field for index $i")
            }
        }
        dec.endStructure(descriptor)

        // The local variables are named after the element names, but their values land in
        // errorCode and errorMessage by argument position.
        return OrderErrorBody(set, codigoError, mensajeError)
    }

    override fun serialize(encoder: Encoder, value: OrderErrorBody) {
        val enc = encoder.beginStructure(descriptor)
        // A null field is written only when enc.shouldEncodeElementDefault(descriptor, index) returns true.
        if (enc.shouldEncodeElementDefault(descriptor, 0) || value.errorCode != null) {
            enc.encodeNullableSerializableElement(descriptor = descriptor,
                index = 0,
                serializer = String.serializer(),
                value = value.errorCode)
        }
        // Same rule as index 0. Each field is tested on its own, so one key can be written while
        // the other is omitted.
        if (enc.shouldEncodeElementDefault(descriptor, 1) || value.errorMessage != null) {
            enc.encodeNullableSerializableElement(descriptor = descriptor,
                index = 1,
                serializer = String.serializer(),
                value = value.errorMessage)
        }
        enc.endStructure(descriptor)
    }
}
