/*
 * Converts ChannelOperationMetadata to and from any kotlinx.serialization format through a
 * hand-written descriptor of six nullable elements: two booleans and four strings. deserialize
 * reads keys in whatever order the decoder reports them, keeps the latest value for each index and
 * records a presence bit per index. It then passes that mask and the values to the
 * ChannelOperationMetadata constructor. serialize writes all six elements in index order.
 * ChannelOperationSerializer uses this object for its nested metadata element.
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

object ChannelOperationMetadataSerializer : GeneratedSerializer<ChannelOperationMetadata> {
    /**
     * The order of the element calls fixes the indexes used everywhere below, from 0 for
     * cfgAddPostJourneyQueryString to 5 for subscriberId. The element names are the keys a format
     * such as JSON reads and writes.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("uy.com.tordevel.eywa.model.ChannelOperationMetadata") {
        element("cfgAddPostJourneyQueryString", Boolean.serializer().nullable.descriptor, isOptional = false)
        element("cfgExtraData", String.serializer().nullable.descriptor, isOptional = false)
        element("cfgPostJourneyQueryString", String.serializer().nullable.descriptor, isOptional = false)
        element("cfgPostJourneyUrl", String.serializer().nullable.descriptor, isOptional = false)
        element("cfgShowPostJourneyFeedback", Boolean.serializer().nullable.descriptor, isOptional = false)
        element("subscriberId", String.serializer().nullable.descriptor, isOptional = false)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Slots 0 and 4 use Boolean.serializer(), and the others use String.serializer(). They must stay aligned with the
        // Boolean? and String? fields at those indexes, since deserialize and serialize use the
        // same serializer per index.
        return arrayOf<KSerializer<*>>(Boolean.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            Boolean.serializer().nullable,
            String.serializer().nullable)
    }

    override fun deserialize(decoder: Decoder): ChannelOperationMetadata {
        // The structure opened here is closed by endStructure after the loop, and every read in
        // between goes through dec.
        val dec = decoder.beginStructure(descriptor)

        // set gets one bit per decoded index, 0b1 for index 0 up to 0b100000 for index 5. For
        // example, input holding only cfgExtraData and subscriberId yields 0b100010.
        var set = 0
        var cfgAddPostJourneyQueryString: Boolean? = null
        var cfgExtraData: String? = null
        var cfgPostJourneyQueryString: String? = null
        var cfgPostJourneyUrl: String? = null
        var cfgShowPostJourneyFeedback: Boolean? = null
        var subscriberId: String? = null

        var loop = true
        while (loop) {
            // decodeElementIndex returns the index of the next key present in the input, or
            // DECODE_DONE when the object ends. A key that appears twice is decoded again, and for
            // these scalar types the later value is the one kept.
            when (val i = dec.decodeElementIndex(descriptor)) {
                0 -> {
                    // An explicit null in the input yields null here but still sets the bit, so
                    // the mask keeps a key sent as null apart from a key that was never sent.
                    cfgAddPostJourneyQueryString = dec.decodeNullableSerializableElement(descriptor = descriptor, index = 0, deserializer = Boolean.serializer(), previousValue = cfgAddPostJourneyQueryString)
                    set = set or 0b1
                }
                1 -> {
                    cfgExtraData = dec.decodeNullableSerializableElement(descriptor = descriptor, index = 1, deserializer = String.serializer(), previousValue = cfgExtraData)
                    set = set or 0b10
                }
                2 -> {
                    cfgPostJourneyQueryString = dec.decodeNullableSerializableElement(descriptor = descriptor, index = 2, deserializer = String.serializer(), previousValue = cfgPostJourneyQueryString)
                    set = set or 0b100
                }
                3 -> {
                    cfgPostJourneyUrl = dec.decodeNullableSerializableElement(descriptor = descriptor, index = 3, deserializer = String.serializer(), previousValue = cfgPostJourneyUrl)
                    set = set or 0b1000
                }
                4 -> {
                    cfgShowPostJourneyFeedback = dec.decodeNullableSerializableElement(descriptor = descriptor, index = 4, deserializer = Boolean.serializer(), previousValue = cfgShowPostJourneyFeedback)
                    set = set or 0b10000
                }
                5 -> {
                    subscriberId = dec.decodeNullableSerializableElement(descriptor = descriptor, index = 5, deserializer = String.serializer(), previousValue = subscriberId)
                    set = set or 0b100000
                }
                CompositeDecoder.DECODE_DONE -> loop = false
                else -> throw SerializationException("An unknown field for index $i")
            }
        }
        // This is reached only when the loop ends normally. An unknown index throws
        // SerializationException before the structure is closed.
        dec.endStructure(descriptor)

        // The values follow the mask in descriptor index order, so this argument list must change
        // whenever the elements are reordered.
        return ChannelOperationMetadata(set,
            cfgAddPostJourneyQueryString,
            cfgExtraData,
            cfgPostJourneyQueryString,
            cfgPostJourneyUrl,
            cfgShowPostJourneyFeedback,
            subscriberId)
    }

    override fun serialize(encoder: Encoder, value: ChannelOperationMetadata) {
        val enc = encoder.beginStructure(descriptor)

        // All six values are written without condition, nulls included. Unlike
        // ChannelOperationSerializer, no field depends on enc.shouldEncodeElementDefault.
        enc.encodeNullableSerializableElement(descriptor = descriptor,
            index = 0,
            serializer = Boolean.serializer(),
            value = value.cfgAddPostJourneyQueryString)
        enc.encodeNullableSerializableElement(descriptor = descriptor,
            index = 1,
            serializer = String.serializer(),
            value = value.cfgExtraData)
        enc.encodeNullableSerializableElement(descriptor = descriptor,
            index = 2,
            serializer = String.serializer(),
            value = value.cfgPostJourneyQueryString)
        enc.encodeNullableSerializableElement(descriptor = descriptor,
            index = 3,
            serializer = String.serializer(),
            value = value.cfgPostJourneyUrl)
        enc.encodeNullableSerializableElement(descriptor = descriptor,
            index = 4,
            serializer = Boolean.serializer(),
            value = value.cfgShowPostJourneyFeedback)
        enc.encodeNullableSerializableElement(descriptor = descriptor,
            index = 5,
            serializer = String.serializer(),
            value = value.subscriberId)

        // Closes the structure opened by beginStructure. Text formats rely on this call to finish
        // the object.
        enc.endStructure(descriptor)
    }
}
