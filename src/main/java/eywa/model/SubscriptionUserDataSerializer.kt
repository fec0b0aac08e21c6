/*
 * Converts SubscriptionUserData to and from an eight-element structure in which every element is
 * required but nullable: one Boolean followed by seven strings. deserialize reads elements in
 * whatever order the decoder yields them, keeps each in a local, and ORs bit i into flag for
 * element i, so after the loop flag records exactly which keys were seen. The constructor that
 * takes this mask throws unless it equals 0xff. serialize writes all eight elements, nulls
 * included, in index order, which keeps its output acceptable to deserialize. The file-level
 * suppression lets the code use library members marked internal, such as StringSerializer and
 * BooleanSerializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package eywa.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object SubscriptionUserDataSerializer : GeneratedSerializer<SubscriptionUserData> {
    /**
     * Every addElement call passes false, so the descriptor lists all eight elements as required.
     * The element order here fixes the indices that both methods and childSerializers rely on.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("uy.com.tordevel.eywa.model.SubscriptionUserData", this, 8).also {
        it.addElement("requestUserAnonymous", false)
        it.addElement("requestUserIdentityProvider", false)
        it.addElement("requestUserLogin", false)
        it.addElement("requestUserInternalId", false)
        it.addElement("activationUserIdentityProvider", false)
        it.addElement("activationUserLogin", false)
        it.addElement("activationUserInternalId", false)
        it.addElement("asString", false)
    }

    /**
     * Index 0 uses the nullable Boolean serializer and indices 1 to 7 use the nullable String
     * serializer, matching the property types in descriptor order.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        BooleanSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable
    )

    override fun deserialize(decoder: Decoder): SubscriptionUserData {
        val serialDesc = descriptor
        val output = decoder.beginStructure(serialDesc)
        var requestUserAnonymous: Boolean? = null
        var requestUserIdentityProvider: String? = null
        var requestUserLogin: String? = null
        var requestUserInternalId: String? = null
        var activationUserIdentityProvider: String? = null
        var activationUserLogin: String? = null
        var activationUserInternalId: String? = null
        var asString: String? = null
        var input = true
        // flag holds one bit per element, from 0x01 for requestUserAnonymous up to 0x80 for
        // asString.
        var flag = 0
        while (input) {
            // Any index outside 0 to 7, other than DECODE_DONE, throws UnknownFieldException with
            // that index.
            when (val i = output.decodeElementIndex(serialDesc)) {
                0 -> {
                    // A repeated key decodes again and overwrites the local, and ORing the same
                    // bit a second time leaves flag unchanged.
                    requestUserAnonymous = output.decodeNullableSerializableElement(serialDesc, 0, BooleanSerializer, requestUserAnonymous)
                    flag = flag or 0x01
                }
                1 -> {
                    requestUserIdentityProvider = output.decodeNullableSerializableElement(serialDesc, 1, StringSerializer, requestUserIdentityProvider)
                    flag = flag or 0x02
                }
                2 -> {
                    requestUserLogin = output.decodeNullableSerializableElement(serialDesc, 2, StringSerializer, requestUserLogin)
                    flag = flag or 0x04
                }
                3 -> {
                    requestUserInternalId = output.decodeNullableSerializableElement(serialDesc, 3, StringSerializer, requestUserInternalId)
                    flag = flag or 0x08
                }
                4 -> {
                    activationUserIdentityProvider = output.decodeNullableSerializableElement(serialDesc, 4, StringSerializer, activationUserIdentityProvider)
                    flag = flag or 0x10
                }
                5 -> {
                    activationUserLogin = output.decodeNullableSerializableElement(serialDesc, 5, StringSerializer, activationUserLogin)
                    flag = flag or 0x20
                }
                6 -> {
                    activationUserInternalId = output.decodeNullableSerializableElement(serialDesc, 6, StringSerializer, activationUserInternalId)
                    flag = flag or 0x40
                }
                7 -> {
                    asString = output.decodeNullableSerializableElement(serialDesc, 7, StringSerializer, asString)
                    flag = flag or 0x80
                }
                CompositeDecoder.DECODE_DONE -> {
                    input = false
                }
                else -> throw UnknownFieldException(i)
            }
        }
        // endStructure closes the structure opened by beginStructure. It runs only after
        // DECODE_DONE, before the value is built.
        output.endStructure(serialDesc)
        // Construction goes through the mask-taking constructor, so a missing key surfaces here as
        // a missing-field exception rather than as a silent null.
        return SubscriptionUserData(
            flag,
            requestUserAnonymous,
            requestUserIdentityProvider,
            requestUserLogin,
            requestUserInternalId,
            activationUserIdentityProvider,
            activationUserLogin,
            activationUserInternalId,
            asString
        )
    }

    override fun serialize(encoder: Encoder, value: SubscriptionUserData) {
        val serialDesc = descriptor
        val output = encoder.beginStructure(serialDesc)
        // There is no shouldEncodeElementDefault check here: a null value is still written,
        // because deserialize would reject output that lacks any key.
        output.encodeNullableSerializableElement(serialDesc, 0, BooleanSerializer, value.requestUserAnonymous)
        output.encodeNullableSerializableElement(serialDesc, 1, StringSerializer, value.requestUserIdentityProvider)
        output.encodeNullableSerializableElement(serialDesc, 2, StringSerializer, value.requestUserLogin)
        output.encodeNullableSerializableElement(serialDesc, 3, StringSerializer, value.requestUserInternalId)
        output.encodeNullableSerializableElement(serialDesc, 4, StringSerializer, value.activationUserIdentityProvider)
        output.encodeNullableSerializableElement(serialDesc, 5, StringSerializer, value.activationUserLogin)
        output.encodeNullableSerializableElement(serialDesc, 6, StringSerializer, value.activationUserInternalId)
        output.encodeNullableSerializableElement(serialDesc, 7, StringSerializer, value.asString)
        output.endStructure(serialDesc)
    }

}
