/*
 * Converts UserData to and from a three-element structure whose strings, identityProvider,
 * internalId and username, are required but nullable. deserialize collects whatever keys the
 * decoder yields and sets bit 0, 1 or 2 for each. It then passes the mask to the UserData
 * constructor, which throws unless all three bits are set. serialize always writes all three
 * elements, nulls included, so decoding its output never fails for a missing key.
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
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object UserDataSerializer : GeneratedSerializer<UserData> {
    /**
     * Each element is added with false, marking it required, and the order sets the indices 0 to 2
     * used throughout.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("uy.com.tordevel.eywa.model.UserData", this, 3).also {
        it.addElement("identityProvider", false)
        it.addElement("internalId", false)
        it.addElement("username", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable
    )

    override fun deserialize(decoder: Decoder): UserData {
        val serialDesc = descriptor
        val output = decoder.beginStructure(serialDesc)
        var identityProvider: String? = null
        var internalId: String? = null
        var username: String? = null
        var input = true
        var flag = 0
        while (input) {
            // Keys may come in any order; the reported index, not the position in the input, picks
            // which local is filled.
            when (val i = output.decodeElementIndex(serialDesc)) {
                0 -> {
                    identityProvider = output.decodeNullableSerializableElement(serialDesc, 0, StringSerializer, identityProvider)
                    flag = flag or 0x01
                }
                1 -> {
                    internalId = output.decodeNullableSerializableElement(serialDesc, 1, StringSerializer, internalId)
                    flag = flag or 0x02
                }
                2 -> {
                    username = output.decodeNullableSerializableElement(serialDesc, 2, StringSerializer, username)
                    flag = flag or 0x04
                }
                CompositeDecoder.DECODE_DONE -> {
                    input = false
                }
                else -> throw UnknownFieldException(i)
            }
        }
        output.endStructure(serialDesc)
        // Example: input with only internalId and username gives flag 0x06. Since 6 and 7 is 6,
        // not 7, the constructor throws a missing-field exception for identityProvider.
        return UserData(flag, identityProvider, internalId, username)
    }

    override fun serialize(encoder: Encoder, value: UserData) {
        val serialDesc = descriptor
        val output = encoder.beginStructure(serialDesc)
        output.encodeNullableSerializableElement(serialDesc, 0, StringSerializer, value.identityProvider)
        output.encodeNullableSerializableElement(serialDesc, 1, StringSerializer, value.internalId)
        output.encodeNullableSerializableElement(serialDesc, 2, StringSerializer, value.username)
        output.endStructure(serialDesc)
    }

}
