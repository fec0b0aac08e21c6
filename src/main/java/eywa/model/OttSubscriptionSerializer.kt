/*
 * Converts OttSubscription to and from kotlinx.serialization formats as a seventeen-element
 * structure whose indices 0 to 16 follow the data class's constructor order. The descriptor,
 * childSerializers, deserialize and serialize all address elements by the same index, so adding or
 * moving a field must change all four, along with the bitmask in deserialize. Decoding gathers
 * values in whatever order the decoder yields them and records each seen index as bit 2^index.
 * After the structure ends, it requires every element except contactData and channelOperations.
 * Encoding mirrors this: those two are skipped when null unless the format asks for defaults, and
 * everything else is always written.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package eywa.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object OttSubscriptionSerializer : GeneratedSerializer<OttSubscription> {
    /**
     * The true flag marks contactData (12) and channelOperations (14) as optional, so formats
     * allow those keys to be absent; this matches the mask check in deserialize.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "uy.com.tordevel.eywa.model.OttSubscription",
            OttSubscriptionSerializer,
            17,
        ).also {
            it.addElement("subscriptionId", false)
            it.addElement("channelId", false)
            it.addElement("providerSubscriptionId", false)
            it.addElement("providerSubscriberId", false)
            it.addElement("createdAt", false)
            it.addElement("updatedAt", false)
            it.addElement("state", false)
            it.addElement("stateDate", false)
            it.addElement("productId", false)
            it.addElement("providerId", false)
            it.addElement("userData", false)
            it.addElement("holderData", false)
            it.addElement("contactData", true)
            it.addElement("serviceData", false)
            it.addElement("channelOperations", true)
            it.addElement("productPublicName", false)
            it.addElement("formattedProviderSubscriberId", false)
        }

    /**
     * Must list serializers in element index order. Slot 14 is read from
     * OttSubscription.typeSerializers, which forces that Lazy, and the !! throws if the slot was
     * never filled.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val childSerializers = OttSubscription.typeSerializers
        return arrayOf(
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            SubscriptionUserDataSerializer.nullable,
            HolderDataSerializer.nullable,
            ContactDataSerializer.nullable,
            ServiceDataSerializer.nullable,
            childSerializers[14]!!.value.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable
        )
    }

    override fun deserialize(decoder: Decoder): OttSubscription {
        val desc = descriptor
        val comp = decoder.beginStructure(desc)
        // Read once so the loop and case 14 share the same array; the Lazy inside is forced only
        // when channelOperations actually appears in the input.
        val childSerializers = OttSubscription.typeSerializers
        // Locals start as null, so any optional element the input omits ends up null in the
        // result.
        var first: String? = null
        var second: String? = null
        var third: String? = null
        var fourth: String? = null
        var fifth: String? = null
        var sixth: String? = null
        var seventh: String? = null
        var eighth: String? = null
        var ninth: String? = null
        var tenth: String? = null
        var eleventh: SubscriptionUserData? = null
        var twelfth: HolderData? = null
        var thirteenth: ContactData? = null
        var fourteenth: ServiceData? = null
        var fifteenth: List<ChannelOperation>? = null
        var sixteenth: String? = null
        var seventeenth: String? = null
        // Bit i is set once element i has been decoded, for example index 16 sets 65536; a
        // repeated key sets the same bit again.
        var bits = 0
        var finished = false
        while (!finished) {
            // Any index other than DECODE_DONE and 0..16 fails with
            // UnknownFieldException.
            val index = comp.decodeElementIndex(desc)
            when (index) {
                CompositeDecoder.DECODE_DONE -> finished = true
                0 -> {
                    // The current value is passed as previousValue; for plain strings a later
                    // occurrence of the same key overwrites the earlier one.
                    first = comp.decodeNullableSerializableElement(desc, 0, StringSerializer, first)
                    bits = bits or 1
                }
                1 -> {
                    second = comp.decodeNullableSerializableElement(desc, 1, StringSerializer, second)
                    bits = bits or 2
                }
                2 -> {
                    third = comp.decodeNullableSerializableElement(desc, 2, StringSerializer, third)
                    bits = bits or 4
                }
                3 -> {
                    fourth = comp.decodeNullableSerializableElement(desc, 3, StringSerializer, fourth)
                    bits = bits or 8
                }
                4 -> {
                    fifth = comp.decodeNullableSerializableElement(desc, 4, StringSerializer, fifth)
                    bits = bits or 16
                }
                5 -> {
                    sixth = comp.decodeNullableSerializableElement(desc, 5, StringSerializer, sixth)
                    bits = bits or 32
                }
                6 -> {
                    seventh = comp.decodeNullableSerializableElement(desc, 6, StringSerializer, seventh)
                    bits = bits or 64
                }
                7 -> {
                    eighth = comp.decodeNullableSerializableElement(desc, 7, StringSerializer, eighth)
                    bits = bits or 128
                }
                8 -> {
                    ninth = comp.decodeNullableSerializableElement(desc, 8, StringSerializer, ninth)
                    bits = bits or 256
                }
                9 -> {
                    tenth = comp.decodeNullableSerializableElement(desc, 9, StringSerializer, tenth)
                    bits = bits or 512
                }
                10 -> {
                    eleventh = comp.decodeNullableSerializableElement(desc, 10, SubscriptionUserDataSerializer, eleventh)
                    bits = bits or 1024
                }
                11 -> {
                    twelfth = comp.decodeNullableSerializableElement(desc, 11, HolderDataSerializer, twelfth)
                    bits = bits or 2048
                }
                12 -> {
                    // ContactDataSerializer requires all three keys inside the nested object, so a
                    // partial contact object fails here even though contactData itself is
                    // optional.
                    thirteenth = comp.decodeNullableSerializableElement(desc, 12, ContactDataSerializer, thirteenth)
                    bits = bits or 4096
                }
                13 -> {
                    fourteenth = comp.decodeNullableSerializableElement(desc, 13, ServiceDataSerializer, fourteenth)
                    bits = bits or 8192
                }
                // The lazy serializer is typed for Any, so the decoded value is cast back to
                // List<ChannelOperation>?; only the List part of that cast is checked at run time.
                14 -> {
                    @Suppress("UNCHECKED_CAST")
                    fifteenth = comp.decodeNullableSerializableElement(desc, 14, childSerializers[14]!!.value, fifteenth) as List<ChannelOperation>?
                    bits = bits or 16384
                }
                15 -> {
                    sixteenth = comp.decodeNullableSerializableElement(desc, 15, StringSerializer, sixteenth)
                    bits = bits or 32768
                }
                16 -> {
                    seventeenth = comp.decodeNullableSerializableElement(desc, 16, StringSerializer, seventeenth)
                    bits = bits or 65536
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // Called once DECODE_DONE is seen and before validation, closing the structure opened by
        // beginStructure.
        comp.endStructure(desc)
        // 110591 marks every element except the optional contactData (12) and channelOperations (14)
        if ((bits and 110591) != 110591) {
            // Worked example: all 17 bits give 131071, and 131071 - 4096 - 16384 = 110591. Input
            // lacking state leaves bit 64 clear, so bits and 110591 is 110527 and this throws.
            // Input lacking only contactData and channelOperations masks to exactly 110591 and
            // passes.
            throwMissingFieldException(bits, 110591, desc)
        }
        // Arguments are named, so their order here need not follow the indices, but each local
        // must still be paired with its own field.
        return OttSubscription(
            subscriptionId = first,
            channelId = second,
            providerSubscriptionId = third,
            providerSubscriberId = fourth,
            createdAt = fifth,
            updatedAt = sixth,
            state = seventh,
            stateDate = eighth,
            productId = ninth,
            providerId = tenth,
            userData = eleventh,
            holderData = twelfth,
            contactData = thirteenth,
            serviceData = fourteenth,
            channelOperations = fifteenth,
            productPublicName = sixteenth,
            formattedProviderSubscriberId = seventeenth
        )
    }

    /**
     * Writes elements in index order. Every element except 12 and 14 is written even when null,
     * which keeps the output readable by deserialize, since those keys are required there.
     */
    override fun serialize(encoder: Encoder, obj: OttSubscription) {
        val desc = descriptor
        val output = encoder.beginStructure(desc)
        output.encodeNullableSerializableElement(desc, 0, StringSerializer, obj.subscriptionId)
        output.encodeNullableSerializableElement(desc, 1, StringSerializer, obj.channelId)
        output.encodeNullableSerializableElement(desc, 2, StringSerializer, obj.providerSubscriptionId)
        output.encodeNullableSerializableElement(desc, 3, StringSerializer, obj.providerSubscriberId)
        output.encodeNullableSerializableElement(desc, 4, StringSerializer, obj.createdAt)
        output.encodeNullableSerializableElement(desc, 5, StringSerializer, obj.updatedAt)
        output.encodeNullableSerializableElement(desc, 6, StringSerializer, obj.state)
        output.encodeNullableSerializableElement(desc, 7, StringSerializer, obj.stateDate)
        output.encodeNullableSerializableElement(desc, 8, StringSerializer, obj.productId)
        output.encodeNullableSerializableElement(desc, 9, StringSerializer, obj.providerId)
        output.encodeNullableSerializableElement(desc, 10, SubscriptionUserDataSerializer, obj.userData)
        output.encodeNullableSerializableElement(desc, 11, HolderDataSerializer, obj.holderData)
        // contactData is omitted when null unless the format requests defaults through
        // shouldEncodeElementDefault; deserialize accepts its absence and leaves it null, so the
        // round trip holds.
        if (output.shouldEncodeElementDefault(desc, 12) || obj.contactData != null) output.encodeNullableSerializableElement(desc, 12, ContactDataSerializer, obj.contactData)
        output.encodeNullableSerializableElement(desc, 13, ServiceDataSerializer, obj.serviceData)
        // Same rule for channelOperations; this reads typeSerializers slot 14 directly, forcing
        // the same Lazy used by childSerializers and deserialize.
        if (output.shouldEncodeElementDefault(desc, 14) || obj.channelOperations != null) output.encodeNullableSerializableElement(desc, 14, OttSubscription.typeSerializers[14]!!.value, obj.channelOperations)
        output.encodeNullableSerializableElement(desc, 15, StringSerializer, obj.productPublicName)
        output.encodeNullableSerializableElement(desc, 16, StringSerializer, obj.formattedProviderSubscriberId)
        output.endStructure(desc)
    }
}
