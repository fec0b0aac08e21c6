/*
 * Converts ChannelOperation through a descriptor of five nullable string elements and one optional
 * metadata element, which nests ChannelOperationMetadataSerializer. deserialize collects values
 * and a presence mask in any key order, then passes both to the ChannelOperation mask constructor.
 * That constructor throws through throwMissingFieldException, using this object's descriptor, if
 * any of the five strings was absent. serialize always writes the five strings and writes metadata
 * only when it is set or the encoder asks for default values.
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

object ChannelOperationSerializer : GeneratedSerializer<ChannelOperation> {
    /**
     * An element's position here is its index in childSerializers, deserialize and serialize, and
     * it is also the bit 1 shl index in the presence mask. Reordering the elements means changing
     * all of those and the 0x1f check in ChannelOperation.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("uy.com.tordevel.eywa.model.ChannelOperation") {
        element("name", String.serializer().nullable.descriptor, isOptional = false)
        element("friendlyName", String.serializer().nullable.descriptor, isOptional = false)
        element("operationType", String.serializer().nullable.descriptor, isOptional = false)
        element("token", String.serializer().nullable.descriptor, isOptional = false)
        element("url", String.serializer().nullable.descriptor, isOptional = false)
        // Marking metadata optional tells formats its key may be missing from the input.
        // ChannelOperation's constructor then sets the field to null.
        element("metadata", ChannelOperationMetadataSerializer.nullable.descriptor, isOptional = true)
    }

    /**
     * The order and nullability of these serializers mirror the descriptor, so callers can look up
     * the child serializer for each element by its index.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf<KSerializer<*>>(String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            ChannelOperationMetadataSerializer.nullable)
    }

    override fun deserialize(decoder: Decoder): ChannelOperation {
        val dec = decoder.beginStructure(descriptor)

        // Bits 0b1 to 0b10000 stand for the required strings and 0b100000 for metadata. A full
        // input gives 63. Input without metadata gives 31, which still passes ChannelOperation's
        // check.
        var set = 0
        var name: String? = null
        var friendlyName: String? = null
        var operationType: String? = null
        var token: String? = null
        var url: String? = null
        var metadata: ChannelOperationMetadata? = null

        var loop = true
        while (loop) {
            when (val i = dec.decodeElementIndex(descriptor)) {
                0 -> {
                    name = dec.decodeNullableSerializableElement(descriptor = descriptor, index = 0, deserializer = String.serializer(), previousValue = name)
                    set = set or 0b1
                }
                1 -> {
                    friendlyName = dec.decodeNullableSerializableElement(descriptor = descriptor, index = 1, deserializer = String.serializer(), previousValue = friendlyName)
                    set = set or 0b10
                }
                2 -> {
                    operationType = dec.decodeNullableSerializableElement(descriptor = descriptor, index = 2, deserializer = String.serializer(), previousValue = operationType)
                    set = set or 0b100
                }
                3 -> {
                    token = dec.decodeNullableSerializableElement(descriptor = descriptor, index = 3, deserializer = String.serializer(), previousValue = token)
                    set = set or 0b1000
                }
                4 -> {
                    url = dec.decodeNullableSerializableElement(descriptor = descriptor, index = 4, deserializer = String.serializer(), previousValue = url)
                    set = set or 0b10000
                }
                5 -> {
                    // metadata is read by the nested serializer. If the key repeats, the earlier
                    // object is passed as previousValue.
                    metadata = dec.decodeNullableSerializableElement(descriptor = descriptor, index = 5, deserializer = ChannelOperationMetadataSerializer, previousValue = metadata)
                    set = set or 0b100000
                }
                CompositeDecoder.DECODE_DONE -> loop = false
                else -> throw SerializationException("An unknown field for index $i")
            }
        }
        dec.endStructure(descriptor)

        // The presence check runs inside this constructor, so a missing required key is reported
        // only after the whole object has been read and endStructure has run.
        return ChannelOperation(set, name, friendlyName, operationType, token, url, metadata)
    }

    override fun serialize(encoder: Encoder, value: ChannelOperation) {
        val enc = encoder.beginStructure(descriptor)

        // The five leading fields are always written, even when null. Only metadata can be
        // skipped, when it is null and enc.shouldEncodeElementDefault(descriptor, 5) is false.
        enc.encodeNullableSerializableElement(descriptor = descriptor,
            index = 0,
            serializer = String.serializer(),
            value = value.name)
        enc.encodeNullableSerializableElement(descriptor = descriptor,
            index = 1,
            serializer = String.serializer(),
            value = value.friendlyName)
        enc.encodeNullableSerializableElement(descriptor = descriptor,
            index = 2,
            serializer = String.serializer(),
            value = value.operationType)
        enc.encodeNullableSerializableElement(descriptor = descriptor,
            index = 3,
            serializer = String.serializer(),
            value = value.token)
        enc.encodeNullableSerializableElement(descriptor = descriptor,
            index = 4,
            serializer = String.serializer(),
            value = value.url)
        // When shouldEncodeElementDefault is false, for example with Json and encodeDefaults off,
        // a null metadata key is left out entirely. A non-null metadata is always written.
        if (enc.shouldEncodeElementDefault(descriptor, 5) || value.metadata != null) {
            enc.encodeNullableSerializableElement(descriptor = descriptor,
                index = 5,
                serializer = ChannelOperationMetadataSerializer,
                value = value.metadata)
        }

        // Closes the structure after all elements, in the same order as the descriptor.
        enc.endStructure(descriptor)
    }
}
