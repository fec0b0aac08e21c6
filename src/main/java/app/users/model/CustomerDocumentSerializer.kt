/*
 * Converts CustomerDocument to and from a kotlinx.serialization format. The descriptor fixes the
 * element names and their indices 0 to 2. deserialize reads elements in whatever order the decoder
 * reports them, records each index it sees as a bit in bitMask0, and hands the mask to
 * CustomerDocument's mask constructor, which rejects the object if any bit is missing. serialize
 * writes the three elements in index order.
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
object CustomerDocumentSerializer : GeneratedSerializer<CustomerDocument> {
        override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor = PluginGeneratedSerialDescriptor("uy.com.tordevel.users.model.CustomerDocument", this, 3).apply {
            // Each element is added with optional set to false, and the order of these calls sets
            // its index; deserialize and serialize use the same index numbers.
            addElement("country", false)
            addElement("type", false)
            addElement("number", false)
        }
        /**
         * Position i in this array is the serializer for element i, so the order must follow the
         * descriptor; each element is a nullable String.
         */
        override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> = arrayOf(String.serializer().nullable, String.serializer().nullable, String.serializer().nullable)
        override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): CustomerDocument {
            val dec = decoder.beginStructure(descriptor)
            var bitMask0 = 0
            var country: String? = null
            var type: String? = null
            var number: String? = null
            var input = true
            while (input) {
                val idx = dec.decodeElementIndex(descriptor)
                if (idx == CompositeDecoder.DECODE_DONE) { input = false; continue }
                when (idx) {
                    // Each branch ORs in 1 shl idx; a key seen twice overwrites the local and sets
                    // the same bit again without error.
                    0 -> { country = dec.decodeNullableSerializableElement(descriptor, 0, String.serializer(), country); bitMask0 = bitMask0 or 0x1 }
                    1 -> { type = dec.decodeNullableSerializableElement(descriptor, 1, String.serializer(), type); bitMask0 = bitMask0 or 0x2 }
                    2 -> { number = dec.decodeNullableSerializableElement(descriptor, 2, String.serializer(), number); bitMask0 = bitMask0 or 0x4 }
                    else -> throw UnknownFieldException(idx)
                }
            }
            dec.endStructure(descriptor)
            return CustomerDocument(bitMask0, country, type, number)
        }
        override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: CustomerDocument) {
            val enc = encoder.beginStructure(descriptor)
            // All three elements go to the encoder even when null, in index order; none is skipped
            // because of its value.
            enc.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.country)
            enc.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.type)
            enc.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.number)
            enc.endStructure(descriptor)
        }
    }
