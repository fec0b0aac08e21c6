/*
 * Maps CharacteristicSpecValue to a structure of five optional elements: urn, id, code, valueFrom
 * and valueTo. id is read and written as an Int and the rest as strings. The element order set in
 * the descriptor is the index contract shared by childSerializers, the when branches of
 * deserialize and the index arguments of serialize, so adding or moving a field means changing all
 * four together. Decoding collects values into locals plus a bitmask and passes both to a
 * CharacteristicSpecValue constructor that takes the bitmask first.
 */
@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package catalog.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

// Written in the shape of a plugin-generated serializer, so it uses the runtime's plugin-facing classes.
object CharacteristicSpecValueSerializer : GeneratedSerializer<CharacteristicSpecValue> {
    /**
     * All five elements are optional, and no required-field check follows the decode loop. Any
     * subset of keys, including none, therefore decodes.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("uy.com.tordevel.catalog.model.CharacteristicSpecValue", CharacteristicSpecValueSerializer, 5).apply {
      addElement("urn", isOptional = true)
      addElement("id", isOptional = true)
      addElement("code", isOptional = true)
      addElement("valueFrom", isOptional = true)
      addElement("valueTo", isOptional = true)
    }
    /**
     * Position i must hold the serializer used for element i. The nullable wrappers let each key
     * carry an explicit null.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer.nullable,
        IntSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable
    )
    override fun deserialize(decoder: Decoder): CharacteristicSpecValue {
        val input = decoder.beginStructure(descriptor)
        var urn: kotlin.String? = null
        var decoding = true
        // Bit i records that element i was read: urn 0x1, id 0x2, code 0x4, valueFrom 0x8, valueTo
        // 0x10. For input holding only id and code, seen ends as 0x6.
        var seen = 0
        var id: kotlin.Int? = null
        var code: kotlin.String? = null
        var valueFrom: kotlin.String? = null
        var valueTo: kotlin.String? = null
        while (decoding) {
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> decoding = false
                0 -> {
                    seen = seen or 0x00000001
                    urn = input.decodeNullableSerializableElement(descriptor, index, StringSerializer, urn)
                }
                1 -> {
                    seen = seen or 0x00000002
                    id = input.decodeNullableSerializableElement(descriptor, index, IntSerializer, id)
                }
                2 -> {
                    seen = seen or 0x00000004
                    code = input.decodeNullableSerializableElement(descriptor, index, StringSerializer, code)
                }
                3 -> {
                    seen = seen or 0x00000008
                    valueFrom = input.decodeNullableSerializableElement(descriptor, index, StringSerializer, valueFrom)
                }
                4 -> {
                    seen = seen or 0x00000010
                    valueTo = input.decodeNullableSerializableElement(descriptor, index, StringSerializer, valueTo)
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // endStructure closes the structure opened by beginStructure and must come after the loop
        // has reached DECODE_DONE.
        input.endStructure(descriptor)
        // Passing seen lets the constructor null out any field whose bit is unset. Because the
        // locals also start null, an absent key ends up null either way.
        return CharacteristicSpecValue(seen, 
            urn, 
            id, 
            code, 
            valueFrom, 
            valueTo, 
        )
    }
    override fun serialize(encoder: Encoder, value: CharacteristicSpecValue) {
        val output = encoder.beginStructure(descriptor)
        // Each element is written if it is non-null, or if shouldEncodeElementDefault says the
        // format wants defaults. With JSON not encoding defaults, a value with only code set
        // produces just the code key.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.urn != null) output.encodeNullableSerializableElement(descriptor, 0, StringSerializer, value.urn)
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.id != null) output.encodeNullableSerializableElement(descriptor, 1, IntSerializer, value.id)
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.code != null) output.encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.code)
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.valueFrom != null) output.encodeNullableSerializableElement(descriptor, 3, StringSerializer, value.valueFrom)
        if (output.shouldEncodeElementDefault(descriptor, 4) || value.valueTo != null) output.encodeNullableSerializableElement(descriptor, 4, StringSerializer, value.valueTo)
        output.endStructure(descriptor)
    }
}
