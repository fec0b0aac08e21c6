/*
 * Converts Item to and from a structured format as a one-key object whose productId key is
 * required but may hold null. Decoding flags the key when it is seen and raises a missing-field
 * error after the structure closes if the key never appeared. Encoding always writes the key.
 * AddOttOrderReqBodySerializer uses this object for its item element.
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
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object ItemSerializer : GeneratedSerializer<Item> {
    /**
     * Index 0 is the only element, so any other index from the decoder is rejected as unknown.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("uy.com.tordevel.eywa.model.Item", this, 1).also {
        it.addElement("productId", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(String.serializer().nullable)
    }

    override fun deserialize(decoder: Decoder): Item {
        val input = decoder.beginStructure(descriptor)
        var productId: String? = null
        var bitMask0 = 0
        loop@ while (true) {
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    productId = input.decodeNullableSerializableElement(descriptor, index, String.serializer(), productId)
                    // Assigning 1 instead of or-ing is enough with a single element, and a
                    // repeated key just sets it again.
                    bitMask0 = 1
                }

                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // The product id is required.
        if (1 != (bitMask0 and 1)) {
            // For example, {} leaves bitMask0 at 0, so this throws, while "productId": null sets
            // it to 1 and returns Item(null).
            throwMissingFieldException(bitMask0, 1, descriptor)
        }
        return Item(productId)
    }

    override fun serialize(encoder: Encoder, value: Item) {
        val output = encoder.beginStructure(descriptor)
        // The key is always written, even when null, so the output passes the required-key check
        // in deserialize.
        output.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.productId)
        output.endStructure(descriptor)
    }
}
