/*
 * Converts AddOttOrderReqBody to and from a structured format under nine optional keys. Their
 * indexes 0 to 8 must line up across the descriptor, childSerializers, the decode loop, the
 * constructor call and serialize. Strings use the built-in string serializer and nested objects
 * use their own serializer objects, such as ItemSerializer. Metadata uses slot 8 of
 * AddOttOrderReqBody.lazySerializers, read through !!, so that slot must hold a serializer. Absent
 * keys leave fields null, and null fields are written only when the format asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package eywa.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object AddOttOrderReqBodySerializer : GeneratedSerializer<AddOttOrderReqBody> {
    /**
     * All nine elements are optional, so a missing key never raises an error and an empty object
     * decodes with every field null.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("uy.com.tordevel.eywa.model.AddOttOrderReqBody", this, 9).also {
        it.addElement("specId", true)
        it.addElement("subscriptionId", true)
        it.addElement("item", true)
        it.addElement("userData", true)
        it.addElement("holderData", true)
        it.addElement("contactData", true)
        it.addElement("serviceData", true)
        it.addElement("validationInfo", true)
        it.addElement("metadata", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // The metadata serializer comes from slot 8 of the body class's lazy array.
        // childSerializers, deserialize and serialize all read that same slot, so metadata is
        // handled by one serializer everywhere.
        val savedProveedorId = AddOttOrderReqBody.lazySerializers
        return arrayOf(String.serializer().nullable, String.serializer().nullable, ItemSerializer.nullable, UserDataSerializer.nullable, HolderDataSerializer.nullable, ContactDataSerializer.nullable, ServiceDataSerializer.nullable, ValidationInfoSerializer.nullable, (savedProveedorId[8]!!.value as KSerializer<List<Any>>).nullable)
    }

    override fun deserialize(decoder: Decoder): AddOttOrderReqBody {
        val input = decoder.beginStructure(descriptor)
        val savedProveedorId = AddOttOrderReqBody.lazySerializers
        var specId: String? = null
        var subscriptionId: String? = null
        var item: Item? = null
        var userData: UserData? = null
        var holderData: HolderData? = null
        var contactData: ContactData? = null
        var serviceData: ServiceData? = null
        var validationInfo: ValidationInfo? = null
        var metadata: List<Any>? = null
        // Keys are taken in whatever order the input gives them. Any index outside 0 to 8 throws
        // UnknownFieldException.
        loop@ while (true) {
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    specId = input.decodeNullableSerializableElement(descriptor, index, String.serializer(), specId)
                }

                1 -> {
                    subscriptionId = input.decodeNullableSerializableElement(descriptor, index, String.serializer(), subscriptionId)
                }

                2 -> {
                    // Nested objects are passed to ItemSerializer and the other nested
                    // serializers, which read their own structure and raise their own
                    // missing-field errors. An explicit null here is returned as null without
                    // calling them.
                    item = input.decodeNullableSerializableElement(descriptor, index, ItemSerializer, item)
                }

                3 -> {
                    userData = input.decodeNullableSerializableElement(descriptor, index, UserDataSerializer, userData)
                }

                4 -> {
                    holderData = input.decodeNullableSerializableElement(descriptor, index, HolderDataSerializer, holderData)
                }

                5 -> {
                    contactData = input.decodeNullableSerializableElement(descriptor, index, ContactDataSerializer, contactData)
                }

                6 -> {
                    serviceData = input.decodeNullableSerializableElement(descriptor, index, ServiceDataSerializer, serviceData)
                }

                7 -> {
                    validationInfo = input.decodeNullableSerializableElement(descriptor, index, ValidationInfoSerializer, validationInfo)
                }

                8 -> {
                    // The cast only changes the static type, and whatever serializer slot 8 holds
                    // decodes the whole list.
                    metadata = input.decodeNullableSerializableElement(descriptor, index, savedProveedorId[8]!!.value as KSerializer<List<Any>?>, metadata)
                }

                else -> throw UnknownFieldException(index)
            }
        }
        // The structure is closed only after DECODE_DONE, so the format has finished reading the
        // object before the body is built.
        input.endStructure(descriptor)
        // The arguments follow descriptor order, so reordering the elements requires reordering
        // these arguments too.
        // 0x1ff marks all nine elements as read, so each keeps its decoded value (null when absent).
        return AddOttOrderReqBody(0x1ff, specId, subscriptionId, item, userData, holderData, contactData, serviceData, validationInfo, metadata)
    }

    override fun serialize(encoder: Encoder, value: AddOttOrderReqBody) {
        val output = encoder.beginStructure(descriptor)
        // Each block writes its field when the field is non-null or when the format asks for
        // defaults. For example, a body with only specId set and defaults off yields a single
        // specId key.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.specId != null) {
            output.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.specId)
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.subscriptionId != null) {
            output.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.subscriptionId)
        }
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.item != null) {
            output.encodeNullableSerializableElement(descriptor, 2, ItemSerializer, value.item)
        }
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.userData != null) {
            output.encodeNullableSerializableElement(descriptor, 3, UserDataSerializer, value.userData)
        }
        if (output.shouldEncodeElementDefault(descriptor, 4) || value.holderData != null) {
            output.encodeNullableSerializableElement(descriptor, 4, HolderDataSerializer, value.holderData)
        }
        if (output.shouldEncodeElementDefault(descriptor, 5) || value.contactData != null) {
            output.encodeNullableSerializableElement(descriptor, 5, ContactDataSerializer, value.contactData)
        }
        if (output.shouldEncodeElementDefault(descriptor, 6) || value.serviceData != null) {
            output.encodeNullableSerializableElement(descriptor, 6, ServiceDataSerializer, value.serviceData)
        }
        if (output.shouldEncodeElementDefault(descriptor, 7) || value.validationInfo != null) {
            output.encodeNullableSerializableElement(descriptor, 7, ValidationInfoSerializer, value.validationInfo)
        }
        if (output.shouldEncodeElementDefault(descriptor, 8) || value.metadata != null) {
            // The slot 8 serializer that deserialize reads with also writes metadata here, so the
            // list has one wire shape in both directions.
            output.encodeNullableSerializableElement(descriptor, 8, AddOttOrderReqBody.lazySerializers[8]!!.value as KSerializer<List<Any?>?>, value.metadata)
        }
        output.endStructure(descriptor)
    }
}
