/*
 * Converts OfferContextCharacteristic to and from any kotlinx.serialization format by walking its
 * four elements one by one. The descriptor fixes the element names and their order. deserialize
 * loops over decoded indices, fills local variables and builds the object at the end, while
 * serialize writes each non-null field in descriptor order. The spec-value list serializer comes
 * from the model's shared lazy childSerializers array, so that array's index 3 must stay aligned
 * with the descriptor's fourth element.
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
public object OfferContextCharacteristicSerializer : GeneratedSerializer<
        OfferContextCharacteristic> {
    /**
     * Every element is added as optional, so input that lacks any key still decodes. Element 3
     * uses the serial name characteristicSpecValue rather than the property name
     * characteristicsSpecValue.
     */
    override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("uy.com.tordevel.catalog.model.OfferContextCharacteristic", this, 4).apply {
                addElement("urn", true)
                addElement("id", true)
                addElement("code", true)
                addElement("characteristicSpecValue", true)
            }

    /**
     * Reports each element's serializer in descriptor order, made nullable to match the optional
     * fields. Reading index 3 here forces creation of the lazy list serializer.
     */
    override fun childSerializers(): Array<KSerializer<*>> = OfferContextCharacteristic.childSerializers.let{__childSerializers ->
        arrayOf(String.serializer().nullable, Int.serializer().nullable,
                String.serializer().nullable, (__childSerializers[3]!!.value as KSerializer<List<CharacteristicSpecValue>>).nullable)
    }

    /**
     * Reads inside decodeStructure, which closes the structure once the block has returned the
     * built object.
     */
    override fun deserialize(decoder: Decoder): OfferContextCharacteristic {
        val descriptor = this.descriptor
        return OfferContextCharacteristic.childSerializers.let{__childSerializers ->
            decoder.run {
                decodeStructure(descriptor){
                    var urn: String? = null
                    var id: Int? = null
                    var code: String? = null
                    var characteristicsSpecValue: List<CharacteristicSpecValue>? = null
                    var done = false
                    while(!done) {
                        // Elements may arrive in any order, and a key absent from the input leaves
                        // its variable null. For example, input holding only code yields null urn,
                        // id and spec values.
                        when(val index = decodeElementIndex(descriptor)) {
                            CompositeDecoder.DECODE_DONE -> done = true
                            0 -> {
                                // The current value is passed in as the previous one; for a
                                // repeated urn key the later string replaces the earlier one.
                                urn = decodeNullableSerializableElement(descriptor, index, String.serializer(), urn)
                            }
                            1 -> {
                                id = decodeNullableSerializableElement(descriptor, index, Int.serializer(), id)
                            }
                            2 -> {
                                code = decodeNullableSerializableElement(descriptor, index, String.serializer(), code)
                            }
                            3 -> {
                                // Uses the shared lazy serializer from slot 3, which is created on
                                // first access if childSerializers has not already created it.
                                characteristicsSpecValue = decodeNullableSerializableElement(descriptor, index, __childSerializers[3]!!.value as KSerializer<List<CharacteristicSpecValue>>, characteristicsSpecValue)
                            }
                            else -> throw UnknownFieldException(index)
                        }
                    }
                    // The object is built only after DECODE_DONE, so every element read is applied
                    // at once through the primary constructor.
                    OfferContextCharacteristic(urn, id, code, characteristicsSpecValue)
                }
            }
        }
    }

    override fun serialize(encoder: Encoder, `value`: OfferContextCharacteristic): Unit {
        val descriptor = this.descriptor
        OfferContextCharacteristic.childSerializers.let{__childSerializers ->
            encoder.run {
                encodeStructure(descriptor){
                    // An element is written when it is non-null or when the format asks for
                    // defaults to be encoded. With id = 5 and every other field null, a format
                    // that omits defaults writes only id.
                    if(shouldEncodeElementDefault(descriptor, 0) || `value`.urn != null) encodeNullableSerializableElement(descriptor, 0, String.serializer(), `value`.urn)
                    if(shouldEncodeElementDefault(descriptor, 1) || `value`.id != null) encodeNullableSerializableElement(descriptor, 1, Int.serializer(), `value`.id)
                    if(shouldEncodeElementDefault(descriptor, 2) || `value`.code != null) encodeNullableSerializableElement(descriptor, 2, String.serializer(), `value`.code)
                    if(shouldEncodeElementDefault(descriptor, 3) || `value`.characteristicsSpecValue != null) encodeNullableSerializableElement(descriptor, 3, __childSerializers[3]!!.value as KSerializer<List<CharacteristicSpecValue>>, `value`.characteristicsSpecValue)
                }
            }
        }
    }
}
