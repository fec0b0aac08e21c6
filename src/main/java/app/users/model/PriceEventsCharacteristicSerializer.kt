/*
 * Converts PriceEventsCharacteristic to and from a kotlinx.serialization format. The descriptor
 * assigns indices 0 to 3 to name, label, value and type. deserialize loops over the indices the
 * decoder reports, stores each value in a local and sets bit 1 shl index in bitMask0. It then
 * passes the mask to the mask constructor, which throws unless all four bits are set. serialize
 * walks the same indices in order, so the descriptor, childSerializers, the when branches and the
 * encode calls must change together.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.users.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder

@OptIn(InternalSerializationApi::class)
object PriceEventsCharacteristicSerializer : GeneratedSerializer<PriceEventsCharacteristic> {
        override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor = PluginGeneratedSerialDescriptor("uy.com.tordevel.users.model.PriceEventsCharacteristic", this, 4).apply {
            addElement("name", false)
            addElement("label", false)
            addElement("value", false)
            addElement("type", false)
        }
        /**
         * Four nullable String serializers, one per descriptor index and in the same order.
         */
        override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> = arrayOf(String.serializer().nullable, String.serializer().nullable, String.serializer().nullable, String.serializer().nullable)
        override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): PriceEventsCharacteristic {
            val dec = decoder.beginStructure(descriptor)
            // Starts at 0; once all four elements have been read it is 0xf, the value the
            // constructor checks for.
            var bitMask0 = 0
            var name: String? = null
            var label: String? = null
            var value: String? = null
            var type: String? = null
            var input = true
            while (input) {
                val idx = dec.decodeElementIndex(descriptor)
                // Reading stops at -1. Any other index not listed below throws UnknownFieldException rather than
                // being skipped.
                if (idx == CompositeDecoder.DECODE_DONE) { input = false; continue }
                when (idx) {
                    // Passing name as the previous value lets a repeated key replace it; the bit
                    // is simply set again, with no error.
                    0 -> { name = dec.decodeNullableSerializableElement(descriptor, 0, String.serializer(), name); bitMask0 = bitMask0 or 0x1 }
                    1 -> { label = dec.decodeNullableSerializableElement(descriptor, 1, String.serializer(), label); bitMask0 = bitMask0 or 0x2 }
                    2 -> { value = dec.decodeNullableSerializableElement(descriptor, 2, String.serializer(), value); bitMask0 = bitMask0 or 0x4 }
                    3 -> { type = dec.decodeNullableSerializableElement(descriptor, 3, String.serializer(), type); bitMask0 = bitMask0 or 0x8 }
                    else -> throw UnknownFieldException(idx)
                }
            }
            dec.endStructure(descriptor)
            // The mask comes first, followed by the four fields in descriptor order.
            return PriceEventsCharacteristic(bitMask0, name, label, value, type)
        }
        override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: PriceEventsCharacteristic) {
            val enc = encoder.beginStructure(descriptor)
            // Null fields are passed like any other value, so every index from 0 to 3 reaches the
            // encoder.
            enc.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.name)
            enc.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.label)
            enc.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.value)
            enc.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.type)
            enc.endStructure(descriptor)
        }
    }
