/*
 * Converts AddOrderReqBody to and from any kotlinx.serialization format by hand, as one class
 * descriptor of nine optional, nullable elements. The descriptor's element order fixes the index
 * used in several places that must stay aligned: the childSerializers array, the when branches in
 * deserialize and the index passed to each encode call in serialize. deserialize reads elements in
 * whatever order the decoder yields them, keeps them in locals and builds the body from those
 * values. serialize writes only the non-null properties unless the format asks for defaults.
 * Nested values go through their own serializers, with EywaValidationInfoSerializer named
 * directly.
 */
package eywa.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
public object AddOrderReqBodySerializer : GeneratedSerializer<AddOrderReqBody> {
    /**
     * Built once for the object. Element i here is index i everywhere else in this serializer.
     * Every element is declared optional, so a format may accept input with any subset of the nine
     * keys, and nullable, so an explicit null is accepted too. The serial name is a string
     * literal, so it does not change if the Kotlin class is renamed or moved.
     */
    private val serialDescriptor: SerialDescriptor =
            buildClassSerialDescriptor("uy.com.tordevel.eywa.model.AddOrderReqBody") {
                element("catalogInfo", EywaCatalogInfo.serializer().nullable.descriptor, isOptional = true)
                element("contactMechanism", EywaContactMechanism.serializer().nullable.descriptor, isOptional = true)
                element("loggedUserInfo", EywaLoggedUserInfo.serializer().nullable.descriptor, isOptional = true)
                element("customerInfo", EywaCustomerInfo.serializer().nullable.descriptor, isOptional = true)
                // The key orderItems carries one nullable EywaOrderItem. It is read into local4
                // and written from value.orderItem.
                element("orderItems", EywaOrderItem.serializer().nullable.descriptor, isOptional = true)
                element("orderType", String.serializer().nullable.descriptor, isOptional = true)
                element("validationInfo", EywaValidationInfoSerializer.nullable.descriptor, isOptional = true)
                element("jwtToken", String.serializer().nullable.descriptor, isOptional = true)
                // metadata is the only list element. ListSerializer wraps the item serializer, so
                // the whole list is nullable, not each item.
                element("metadata", ListSerializer(EywaOrderMetadata.serializer()).nullable.descriptor, isOptional = true)
            }

    /**
     * Returns the element serializers in descriptor index order. Position i must hold the same
     * serializer that deserialize and serialize use for index i.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
            arrayOf(EywaCatalogInfo.serializer().nullable, EywaContactMechanism.serializer().nullable,
                    EywaLoggedUserInfo.serializer().nullable, EywaCustomerInfo.serializer().nullable,
                    EywaOrderItem.serializer().nullable, String.serializer().nullable,
                    EywaValidationInfoSerializer.nullable, String.serializer().nullable,
                    ListSerializer(EywaOrderMetadata.serializer()).nullable)

    /**
     * Loops over the element indices from the decoder until DECODE_DONE, so keys may arrive in any
     * order and any may be missing; an absent element leaves its local at null. bitMask0 sets bit
     * 1 shl index for each element read; for example, catalogInfo and metadata give 1 or 256 =
     * 257.
     */
    override fun deserialize(decoder: Decoder): AddOrderReqBody {
        val localDecoder = decoder.beginStructure(serialDescriptor)
        var flag: Boolean
        var index = 0
        var bitMask0 = 0
        var local0: EywaCatalogInfo? = null
        var local1: EywaContactMechanism? = null
        var local2: EywaLoggedUserInfo? = null
        var local3: EywaCustomerInfo? = null
        var local4: EywaOrderItem? = null
        var local5: String? = null
        var local6: EywaValidationInfo? = null
        var local7: String? = null
        var local8: List<EywaOrderMetadata>? = null
        flag = true
        loop@ while (flag) {
            // Any index other than DECODE_DONE and 0..8, such as CompositeDecoder.UNKNOWN_NAME,
            // reaches the else branch and fails with SerializationException.
            index = localDecoder.decodeElementIndex(serialDescriptor)
            when (index) {
                CompositeDecoder.DECODE_DONE -> flag = false
                0 -> {
                    // If the same key appears twice, the earlier value is passed in as
                    // previousValue and the local is overwritten with the new result.
                    local0 = localDecoder.decodeNullableSerializableElement(serialDescriptor, 0,
                            EywaCatalogInfo.serializer(), local0)
                    bitMask0 = bitMask0 or 1
                }
                1 -> {
                    local1 = localDecoder.decodeNullableSerializableElement(serialDescriptor, 1,
                            EywaContactMechanism.serializer(), local1)
                    bitMask0 = bitMask0 or 2
                }
                2 -> {
                    local2 = localDecoder.decodeNullableSerializableElement(serialDescriptor, 2,
                            EywaLoggedUserInfo.serializer(), local2)
                    bitMask0 = bitMask0 or 4
                }
                3 -> {
                    local3 = localDecoder.decodeNullableSerializableElement(serialDescriptor, 3,
                            EywaCustomerInfo.serializer(), local3)
                    bitMask0 = bitMask0 or 8
                }
                4 -> {
                    local4 = localDecoder.decodeNullableSerializableElement(serialDescriptor, 4,
                            EywaOrderItem.serializer(), local4)
                    bitMask0 = bitMask0 or 16
                }
                5 -> {
                    local5 = localDecoder.decodeNullableSerializableElement(serialDescriptor, 5, String.serializer(),
                            local5)
                    bitMask0 = bitMask0 or 32
                }
                6 -> {
                    local6 = localDecoder.decodeNullableSerializableElement(serialDescriptor, 6,
                            EywaValidationInfoSerializer, local6)
                    bitMask0 = bitMask0 or 64
                }
                7 -> {
                    local7 = localDecoder.decodeNullableSerializableElement(serialDescriptor, 7, String.serializer(),
                            local7)
                    bitMask0 = bitMask0 or 128
                }
                8 -> {
                    // The list comes back whole. An explicit null for metadata leaves local8 null,
                    // just as an absent key does.
                    local8 = localDecoder.decodeNullableSerializableElement(serialDescriptor, 8,
                            ListSerializer(EywaOrderMetadata.serializer()), local8)
                    bitMask0 = bitMask0 or 256
                }
                else -> throw SerializationException("An unknown field for index $index")
            }
        }
        // Runs only after DECODE_DONE, so that the decoder finishes and closes the structure
        // before the object is built.
        localDecoder.endStructure(serialDescriptor)
        // Every property defaults to null, so an element absent from the input stays null here and
        // the values alone build the object.
        return AddOrderReqBody(local0, local1, local2, local3, local4, local5, local6, local7, local8)
    }

    override val descriptor: SerialDescriptor
        get() = serialDescriptor

    /**
     * Each element is written only when it is non-null or when shouldEncodeElementDefault says the
     * format wants defaults. Every default is null, so with default settings a body with only
     * jwtToken set writes just index 7.
     */
    override fun serialize(encoder: Encoder, `value`: AddOrderReqBody) {
        val output = encoder.beginStructure(serialDescriptor)
        if (output.shouldEncodeElementDefault(serialDescriptor, 0) || value.catalogInfo != null) {
            output.encodeNullableSerializableElement(serialDescriptor, 0, EywaCatalogInfo.serializer(),
                    value.catalogInfo)
        }

        if (output.shouldEncodeElementDefault(serialDescriptor, 1) || value.contactMechanism != null) {
            output.encodeNullableSerializableElement(serialDescriptor, 1, EywaContactMechanism.serializer(),
                    value.contactMechanism)
        }

        if (output.shouldEncodeElementDefault(serialDescriptor, 2) || value.loggedUserInfo != null) {
            output.encodeNullableSerializableElement(serialDescriptor, 2, EywaLoggedUserInfo.serializer(),
                    value.loggedUserInfo)
        }

        if (output.shouldEncodeElementDefault(serialDescriptor, 3) || value.customerInfo != null) {
            output.encodeNullableSerializableElement(serialDescriptor, 3, EywaCustomerInfo.serializer(),
                    value.customerInfo)
        }

        if (output.shouldEncodeElementDefault(serialDescriptor, 4) || value.orderItem != null) {
            output.encodeNullableSerializableElement(serialDescriptor, 4, EywaOrderItem.serializer(),
                    value.orderItem)
        }

        if (output.shouldEncodeElementDefault(serialDescriptor, 5) || value.orderType != null) {
            output.encodeNullableSerializableElement(serialDescriptor, 5, String.serializer(), value.orderType)
        }

        if (output.shouldEncodeElementDefault(serialDescriptor, 6) || value.validationInfo != null) {
            output.encodeNullableSerializableElement(serialDescriptor, 6, EywaValidationInfoSerializer,
                    value.validationInfo)
        }

        if (output.shouldEncodeElementDefault(serialDescriptor, 7) || value.jwtToken != null) {
            output.encodeNullableSerializableElement(serialDescriptor, 7, String.serializer(), value.jwtToken)
        }

        if (output.shouldEncodeElementDefault(serialDescriptor, 8) || value.metadata != null) {
            output.encodeNullableSerializableElement(serialDescriptor, 8, ListSerializer(EywaOrderMetadata.serializer()),
                    value.metadata)
        }

        // Closes the structure opened above; for JSON this is where the closing brace is written.
        output.endStructure(serialDescriptor)
    }
}
