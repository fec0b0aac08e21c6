/*
 * Converts OttOrderResponse through a descriptor of six nullable, non-optional elements: five
 * strings and one list. The list's serializer comes from OttOrderResponse.lazySerializers[1],
 * which is read again at every use. deserialize collects values and a presence mask in any key
 * order, and the OttOrderResponse constructor then rejects the result unless all six keys
 * appeared. serialize writes all six elements in index order. The file-level suppression lets the
 * code reference declarations whose visibility would otherwise block it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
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

object OttOrderResponseSerializer : GeneratedSerializer<OttOrderResponse> {
    /**
     * Building this descriptor reads lazySerializers[1].value, so the issues serializer is created
     * as soon as this object initializes. OttOrderResponse's constructor reads this descriptor
     * only when it reports missing keys.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("uy.com.tordevel.eywa.model.OttOrderResponse") {
        element("correlationId", String.serializer().nullable.descriptor, isOptional = false)
        element("issues", (OttOrderResponse.lazySerializers[1]!!.value as KSerializer<List<Any?>>).nullable.descriptor, isOptional = false)
        element("orderExtraData", String.serializer().nullable.descriptor, isOptional = false)
        element("orderId", String.serializer().nullable.descriptor, isOptional = false)
        element("orderState", String.serializer().nullable.descriptor, isOptional = false)
        element("orderStateMessage", String.serializer().nullable.descriptor, isOptional = false)
    }

    @Suppress("UNCHECKED_CAST")
    override fun childSerializers(): Array<KSerializer<*>> {
        // The unchecked cast assumes slot 1 holds a serializer for List<Any?>. .nullable wraps it
        // so that a null issues value is accepted.
        val typeParametersSerializers = OttOrderResponse.lazySerializers
        return arrayOf<KSerializer<*>>(String.serializer().nullable,
            (typeParametersSerializers[1]!!.value as KSerializer<List<Any?>>).nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable)
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): OttOrderResponse {
        val dec = decoder.beginStructure(descriptor)
        // The array is read once per call, and every decode of issues below uses the same lazy
        // slot.
        val typeParametersSerializers = OttOrderResponse.lazySerializers

        // A complete input sets 0b111111, which is 63, the exact value OttOrderResponse's
        // constructor checks for.
        var set = 0
        var correlationId: String? = null
        var issues: List<Any?>? = null
        var orderExtraData: String? = null
        var orderId: String? = null
        var orderState: String? = null
        var orderStateMessage: String? = null

        var loop = true
        while (loop) {
            when (val i = dec.decodeElementIndex(descriptor)) {
                0 -> {
                    correlationId = dec.decodeNullableSerializableElement(descriptor = descriptor, index = 0, deserializer = String.serializer(), previousValue = correlationId)
                    set = set or 0b1
                }
                1 -> {
                    // issues is the only element not read by a built-in serializer. A repeated key
                    // passes the earlier list as previousValue, and that serializer decides
                    // whether to merge or replace it.
                    issues = dec.decodeNullableSerializableElement(descriptor = descriptor, index = 1, deserializer = typeParametersSerializers[1]!!.value as KSerializer<List<Any?>>, previousValue = issues)
                    set = set or 0b10
                }
                2 -> {
                    orderExtraData = dec.decodeNullableSerializableElement(descriptor = descriptor, index = 2, deserializer = String.serializer(), previousValue = orderExtraData)
                    set = set or 0b100
                }
                3 -> {
                    orderId = dec.decodeNullableSerializableElement(descriptor = descriptor, index = 3, deserializer = String.serializer(), previousValue = orderId)
                    set = set or 0b1000
                }
                4 -> {
                    orderState = dec.decodeNullableSerializableElement(descriptor = descriptor, index = 4, deserializer = String.serializer(), previousValue = orderState)
                    set = set or 0b10000
                }
                5 -> {
                    orderStateMessage = dec.decodeNullableSerializableElement(descriptor = descriptor, index = 5, deserializer = String.serializer(), previousValue = orderStateMessage)
                    set = set or 0b100000
                }
                CompositeDecoder.DECODE_DONE -> loop = false
                else -> throw SerializationException("An unknown field for index $i")
            }
        }
        dec.endStructure(descriptor)

        // Missing keys are detected inside this constructor call, after endStructure, so an
        // incomplete response is never returned.
        return OttOrderResponse(set, correlationId, issues, orderExtraData, orderId, orderState, orderStateMessage)
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: OttOrderResponse) {
        val enc = encoder.beginStructure(descriptor)

        // Every field is written, null or not. Unlike OrderErrorBodySerializer, there is no enc.shouldEncodeElementDefault
        // check.
        enc.encodeNullableSerializableElement(descriptor = descriptor,
            index = 0,
            serializer = String.serializer(),
            value = value.correlationId)
        // Uses the same lazy slot as the descriptor and the decode path, so lists are written and
        // read by one serializer.
        enc.encodeNullableSerializableElement(descriptor = descriptor,
            index = 1,
            serializer = OttOrderResponse.lazySerializers[1]!!.value as KSerializer<List<Any?>>,
            value = value.issues)
        enc.encodeNullableSerializableElement(descriptor = descriptor,
            index = 2,
            serializer = String.serializer(),
            value = value.orderExtraData)
        enc.encodeNullableSerializableElement(descriptor = descriptor,
            index = 3,
            serializer = String.serializer(),
            value = value.orderId)
        enc.encodeNullableSerializableElement(descriptor = descriptor,
            index = 4,
            serializer = String.serializer(),
            value = value.orderState)
        enc.encodeNullableSerializableElement(descriptor = descriptor,
            index = 5,
            serializer = String.serializer(),
            value = value.orderStateMessage)

        // Closes the structure once all six elements have been written.
        enc.endStructure(descriptor)
    }
}
