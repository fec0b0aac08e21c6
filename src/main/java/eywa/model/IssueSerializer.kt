/*
 * Converts Issue to and from a structured format and treats all eight keys as required, although
 * each value may be null. Decoding records every key it sees in a bit mask, one bit per element
 * index, and after the structure closes it compares the mask with 0xff before building the Issue.
 * Encoding always writes all eight keys in index order, nulls included. The extendedHelp list uses
 * slot 7 of Issue.childSerializers, the same lazy slot that childSerializers, deserialize and
 * serialize all read.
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
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object IssueSerializer : GeneratedSerializer<Issue> {
    /**
     * Every element is marked non-optional, which matches the mask check below: a key must be
     * present, though its value may be null.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("uy.com.tordevel.eywa.model.Issue", this, 8).also {
        it.addElement("severity", false)
        it.addElement("scope", false)
        it.addElement("domain", false)
        it.addElement("reason", false)
        it.addElement("message", false)
        it.addElement("sourceType", false)
        it.addElement("extraData", false)
        it.addElement("extendedHelp", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        val savedProveedorId = Issue.childSerializers
        return arrayOf(String.serializer().nullable, String.serializer().nullable, String.serializer().nullable, String.serializer().nullable, String.serializer().nullable, String.serializer().nullable, String.serializer().nullable, (savedProveedorId[7]!!.value as KSerializer<List<Any>>).nullable)
    }

    override fun deserialize(decoder: Decoder): Issue {
        val input = decoder.beginStructure(descriptor)
        val savedProveedorId = Issue.childSerializers
        var severity: String? = null
        var scope: String? = null
        var domain: String? = null
        var reason: String? = null
        var message: String? = null
        var sourceType: String? = null
        var extraData: String? = null
        var extendedHelp: List<Any>? = null
        // Bit n is set when element n is read, whatever its value. With eight elements only the
        // low eight bits are used, and they are all set at 0xff.
        var bitMask0 = 0
        loop@ while (true) {
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    severity = input.decodeNullableSerializableElement(descriptor, index, String.serializer(), severity)
                    // An explicit null still sets the bit, so "severity": null counts as present.
                    bitMask0 = bitMask0 or 0x00000001
                }

                1 -> {
                    scope = input.decodeNullableSerializableElement(descriptor, index, String.serializer(), scope)
                    bitMask0 = bitMask0 or 0x00000002
                }

                2 -> {
                    domain = input.decodeNullableSerializableElement(descriptor, index, String.serializer(), domain)
                    bitMask0 = bitMask0 or 0x00000004
                }

                3 -> {
                    reason = input.decodeNullableSerializableElement(descriptor, index, String.serializer(), reason)
                    bitMask0 = bitMask0 or 0x00000008
                }

                4 -> {
                    message = input.decodeNullableSerializableElement(descriptor, index, String.serializer(), message)
                    bitMask0 = bitMask0 or 0x00000010
                }

                5 -> {
                    sourceType = input.decodeNullableSerializableElement(descriptor, index, String.serializer(), sourceType)
                    bitMask0 = bitMask0 or 0x00000020
                }

                6 -> {
                    extraData = input.decodeNullableSerializableElement(descriptor, index, String.serializer(), extraData)
                    bitMask0 = bitMask0 or 0x00000040
                }

                7 -> {
                    // Slot 7 must be filled, because !! throws otherwise. The list is read by
                    // ListSerializer(ContextualSerializer(Any::class)), and the cast only adjusts
                    // its static type.
                    extendedHelp = input.decodeNullableSerializableElement(descriptor, index, savedProveedorId[7]!!.value as KSerializer<List<Any>?>, extendedHelp)
                    bitMask0 = bitMask0 or 0x00000080
                }

                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // Every field of an issue is required.
        if (0xff != (bitMask0 and 0xff)) {
            // For example, a payload lacking domain and extraData sets every bit except 0x04 and
            // 0x40, which gives 0xbb. That differs from 0xff, and throwMissingFieldException uses
            // the descriptor to name the missing keys.
            throwMissingFieldException(bitMask0, 0xff, descriptor)
        }
        return Issue(severity, scope, domain, reason, message, sourceType, extraData, extendedHelp)
    }

    override fun serialize(encoder: Encoder, value: Issue) {
        val output = encoder.beginStructure(descriptor)
        // No shouldEncodeElementDefault check is made here. Every key is written, nulls included,
        // so the output always carries the keys that deserialize requires.
        output.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.severity)
        output.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.scope)
        output.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.domain)
        output.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.reason)
        output.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.message)
        output.encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.sourceType)
        output.encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.extraData)
        output.encodeNullableSerializableElement(descriptor, 7, Issue.childSerializers[7]!!.value as KSerializer<List<Any>>, value.extendedHelp)
        output.endStructure(descriptor)
    }
}
