/*
 * Encodes and decodes OfferingClassificationGroup as a four-element structure of nullable urn, id,
 * name and label. The descriptor fixes the names and positions 0 to 3. Both deserialize and
 * serialize address elements by those positions, so reordering the addElement calls without
 * updating the index branches would shuffle the fields. All element types are plain String or Int,
 * so no shared lazy serializers are needed.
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
public object OfferingClassificationGroupSerializer : GeneratedSerializer<OfferingClassificationGroup> {
    /**
     * Each element is marked optional, which lets a payload omit any of the four keys.
     */
    override
                    val descriptor: SerialDescriptor =
                    PluginGeneratedSerialDescriptor("uy.com.tordevel.catalog.model.OfferingClassificationGroup", this, 4).apply {
                addElement("urn", true)
                addElement("id", true)
                addElement("name", true)
                addElement("label", true)
            }

    /**
     * The order must match the descriptor: urn, id, name, label, each nullable.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer().nullable, Int.serializer().nullable,
            String.serializer().nullable, String.serializer().nullable)

    override fun deserialize(decoder: Decoder): OfferingClassificationGroup {
        val descriptor = this.descriptor
        return decoder.run {
            decodeStructure(descriptor){
                var urn: String? = null
                var id: Int? = null
                var name: String? = null
                var label: String? = null
                var done = false
                while(!done) {
                    // Indices come in input order, not declaration order. Decoding ends only when
                    // the decoder reports DECODE_DONE.
                    when(val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> done = true
                        0 -> {
                            // An explicit null in the input and a missing key both leave urn null,
                            // so the two cases cannot be told apart after decoding.
                            urn = decodeNullableSerializableElement(descriptor, index, String.serializer(), urn)
                        }
                        1 -> {
                            id = decodeNullableSerializableElement(descriptor, index, Int.serializer(), id)
                        }
                        2 -> {
                            name = decodeNullableSerializableElement(descriptor, index, String.serializer(), name)
                        }
                        3 -> {
                            label = decodeNullableSerializableElement(descriptor, index, String.serializer(), label)
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
                // Elements that were not read stay null, matching the constructor defaults. For
                // example, input with only name yields null urn, id and label.
                OfferingClassificationGroup(urn, id, name, label)
            }
        }
    }

    /**
     * Writes elements in descriptor order and skips nulls unless the encoder wants defaults.
     */
    override fun serialize(encoder: Encoder, `value`: OfferingClassificationGroup): Unit {
        val descriptor = this.descriptor
        encoder.run {
            encodeStructure(descriptor){
                // shouldEncodeElementDefault decides what happens to null fields. With a format
                // that omits defaults, a group with only label set is written as a single label
                // element.
                if(shouldEncodeElementDefault(descriptor, 0) || `value`.urn != null) encodeNullableSerializableElement(descriptor, 0, String.serializer(), `value`.urn)
                if(shouldEncodeElementDefault(descriptor, 1) || `value`.id != null) encodeNullableSerializableElement(descriptor, 1, Int.serializer(), `value`.id)
                if(shouldEncodeElementDefault(descriptor, 2) || `value`.name != null) encodeNullableSerializableElement(descriptor, 2, String.serializer(), `value`.name)
                if(shouldEncodeElementDefault(descriptor, 3) || `value`.label != null) encodeNullableSerializableElement(descriptor, 3, String.serializer(), `value`.label)
            }
        }
    }
}
