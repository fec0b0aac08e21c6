/*
 * Converts ProductBody to and from any kotlinx format by hand, with a five-element class
 * descriptor: alias, accreditationLevel and id as required strings, accountNumber and customerId
 * as optional nullable strings. serialize writes the elements in index order and skips null
 * optionals unless the format asks for defaults. deserialize accepts elements in whatever order
 * the decoder reports them, records each one in a bit mask, and after endStructure rejects input
 * that lacks a required element. childSerializers must list serializers in the descriptor's index
 * order.
 */
package app.users.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object ProductBodySerializer: GeneratedSerializer<ProductBody>{
    override val descriptor: SerialDescriptor

    init {
        // The order of these elements fixes indices 0 to 4, which every encode, decode and
        // childSerializers entry below relies on; reordering them would misalign fields.
        val serialDesc = buildClassSerialDescriptor("uy.com.tordevel.users.model.ProductBody") {
            element<String>("alias")
            element<String>("accreditationLevel")
            element<String>("id")
            // Optional elements may be absent from input; the decoder then never reports their
            // index, and the value stays null.
            element<String?>("accountNumber", isOptional = true)
            element<String?>("customerId", isOptional = true)
        }
        descriptor = serialDesc
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer().nullable,
            String.serializer().nullable
        )
    }

    override fun serialize(encoder: Encoder, value: ProductBody) {
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.alias)
        output.encodeStringElement(descriptor, 1, value.accreditationLevel)
        output.encodeStringElement(descriptor, 2, value.id)
        // Optional elements are written only when set or when defaults are encoded
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.accountNumber != null) {
            // When defaults are encoded and the value is null, this writes an explicit null rather
            // than omitting the element.
            output.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.accountNumber)
        }
        if (output.shouldEncodeElementDefault(descriptor, 4) || value.customerId != null) {
            output.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.customerId)
        }
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): ProductBody {
        val input = decoder.beginStructure(descriptor)
        // Bit i marks index i as read: alias 1, accreditationLevel 2, id 4, accountNumber 8,
        // customerId 16.
        var seen = 0
        var alias: String? = null
        var accreditationLevel: String? = null
        var id: String? = null
        var accountNumber: String? = null
        var customerId: String? = null
        var reading = true
        while (reading) {
            // A repeated index overwrites the earlier value; the mask bit is just set again.
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> {
                    reading = false
                }
                0 -> {
                    alias = input.decodeStringElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    accreditationLevel = input.decodeStringElement(descriptor, 1)
                    seen = seen or 2
                }
                2 -> {
                    id = input.decodeStringElement(descriptor, 2)
                    seen = seen or 4
                }
                3 -> {
                    accountNumber = input.decodeNullableSerializableElement(descriptor, 3, String.serializer(), accountNumber)
                    seen = seen or 8
                }
                4 -> {
                    customerId = input.decodeNullableSerializableElement(descriptor, 4, String.serializer(), customerId)
                    seen = seen or 16
                }
                else -> {
                    // Raised for any index outside 0 to 4.
                    throw SerializationException("An unknown field for index $index")
                }
            }
        }
        input.endStructure(descriptor)
        // The first three elements are required
        if ((seen and 7) != 7) {
            // Example: seen = 5 (alias and id read) leaves bit 1 clear, so the exception names
            // ["accreditationLevel"].
            val missing = (0 until 3).filter { (seen and (1 shl it)) == 0 }.map { descriptor.getElementName(it) }
            throw MissingFieldException(missing, descriptor.serialName)
        }
        // The non-null assertions hold because the mask check above proved that all three required
        // strings were assigned.
        return ProductBody(alias!!, accreditationLevel!!, id!!, accountNumber, customerId)
    }
}
