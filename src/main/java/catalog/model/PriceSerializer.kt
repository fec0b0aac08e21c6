/*
 * Maps Price to and from a two-element structure, with units at index 0 and amount at index 1.
 * deserialize collects whichever of those arrive, in any order, and then calls the constructor.
 * serialize writes each non-null field in index order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package catalog.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
@InternalSerializationApi
@Suppress("DEPRECATION_ERROR")
public object PriceSerializer : GeneratedSerializer<Price> {
    /**
     * Both elements are optional, so a payload with neither key decodes to Price(null, null).
     */
    override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("uy.com.tordevel.catalog.model.Price", this, 2).apply {
                addElement("units", true)
                addElement("amount", true)
            }

    /**
     * The nullable wrappers let an explicit null in the input decode instead of failing.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer().nullable, Double.serializer().nullable)

    override fun deserialize(decoder: Decoder): Price {
        val descriptor = this.descriptor
        return decoder.run {
            decodeStructure(descriptor){
                var units: String? = null
                var amount: Double? = null
                var done = false
                while(!done) {
                    when(val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> done = true
                        0 -> {
                            units = decodeNullableSerializableElement(descriptor, index, String.serializer(), units)
                        }
                        1 -> {
                            // amount is read as a Double, so a value such as 12.50 arrives as 12.5
                            // with no fixed scale.
                            amount = decodeNullableSerializableElement(descriptor, index, Double.serializer(), amount)
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
                // Elements that were not read stay null. For example, input holding only amount
                // 3.0 yields Price(null, 3.0).
                Price(units, amount)
            }
        }
    }

    override fun serialize(encoder: Encoder, `value`: Price): Unit {
        val descriptor = this.descriptor
        encoder.run {
            encodeStructure(descriptor){
                if(shouldEncodeElementDefault(descriptor, 0) || `value`.units != null) encodeNullableSerializableElement(descriptor, 0, String.serializer(), `value`.units)
                // Each field is written only when it is non-null or when the encoder asks for
                // defaults. Under a format that omits defaults, Price("USD", null) produces only
                // units.
                if(shouldEncodeElementDefault(descriptor, 1) || `value`.amount != null) encodeNullableSerializableElement(descriptor, 1, Double.serializer(), `value`.amount)
            }
        }
    }
}
