/*
 * PrivFrameSurrogate holds the four PrivFrame fields, and its nested serializer maps them to a
 * structure of four required elements: owner, privateData, id and type at indices 0 to 3. Encoding
 * goes from serialize through the companion's write, which emits the elements in index order.
 * Decoding reads them in any order, sets a bit in seenFlags for each one, and refuses the result
 * unless all four were seen. The descriptor, childSerializers and write must list the elements in
 * the same order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ByteArraySerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

internal data class PrivFrameSurrogate(
    val owner: String,
    val privateData: ByteArray,
    val id: String,
    val type: String
) {
    companion object {
        /**
         * Returns the single serializer object, which PrivFrameSerializer also uses for its
         * descriptor.
         */
        fun serializer(): KSerializer<PrivFrameSurrogate> = PrivFrameSurrogateSerializer

        /**
         * Expects output to be a structure already begun with serialDesc; the caller must end it
         * afterwards.
         */
        fun write(self: PrivFrameSurrogate, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            output.encodeStringElement(serialDesc, 0, self.owner)
            output.encodeSerializableElement(serialDesc, 1, ByteArraySerializer(), self.privateData)
            output.encodeStringElement(serialDesc, 2, self.id)
            output.encodeStringElement(serialDesc, 3, self.type)
        }
    }

    @OptIn(InternalSerializationApi::class)
    object PrivFrameSurrogateSerializer : GeneratedSerializer<PrivFrameSurrogate> {

        override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("com.bitmovin.player.json.serializers.PrivFrameSurrogate", this, 4).apply {
                addElement("owner", false)
                addElement("privateData", false)
                addElement("id", false)
                addElement("type", false)
            }

        override fun deserialize(decoder: Decoder): PrivFrameSurrogate {
            descriptor.let { serialDesc ->
                var seenFlags = 0
                var owner: String? = null
                var privateData: ByteArray? = null
                var id: String? = null
                var type: String? = null
                val compositeDecoder = decoder.beginStructure(serialDesc)
                while (true) {
                    val index = compositeDecoder.decodeElementIndex(serialDesc)
                    when (index) {
                        CompositeDecoder.DECODE_DONE -> {
                            break
                        }
                        0 -> {
                            owner = compositeDecoder.decodeStringElement(serialDesc, 0)
                            seenFlags = seenFlags or 1
                        }
                        1 -> {
                            privateData = compositeDecoder.decodeSerializableElement(serialDesc, 1, ByteArraySerializer(), privateData)
                            seenFlags = seenFlags or 2
                        }
                        2 -> {
                            id = compositeDecoder.decodeStringElement(serialDesc, 2)
                            seenFlags = seenFlags or 4
                        }
                        3 -> {
                            type = compositeDecoder.decodeStringElement(serialDesc, 3)
                            seenFlags = seenFlags or 8
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
                compositeDecoder.endStructure(serialDesc)
                // All four elements are required
                if (15 != (seenFlags and 0x0000000F)) {
                    // Example: input missing id gives 1 or 2 or 8 = 11, and 11 and 15 = 11, not
                    // 15, so decoding throws here.
                    throwMissingFieldException(seenFlags, 15, serialDesc)
                }
                // These casts hold once all four bits are set, because each variable was then
                // assigned by a decode call that returns a non-null value.
                return PrivFrameSurrogate(owner as String, privateData as kotlin.ByteArray, id as String, type as String)
            }
        }

        /**
         * Gives the per-element serializers in descriptor order: a string serializer for each
         * string field and a byte-array serializer for privateData.
         */
        override fun childSerializers(): Array<KSerializer<*>> =
            arrayOf(StringSerializer, ByteArraySerializer(), StringSerializer, StringSerializer)

        override fun serialize(encoder: Encoder, value: PrivFrameSurrogate) {
            val composite = encoder.beginStructure(descriptor)
            PrivFrameSurrogate.write(value, composite, descriptor)
            composite.endStructure(descriptor)
        }

        /**
         * Empty because PrivFrameSurrogate has no type parameters.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
    }
}
