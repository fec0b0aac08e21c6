/*
 * Converts SynchronizationConfigEntry, a pair of a source string and a LiveSynchronizationMethod,
 * to and from a structure of two required elements. The method goes through an enum serializer
 * created from LiveSynchronizationMethod.values() under the enum's fully qualified serial name,
 * and it is built in both decode and encode. Decoding sets a bit for each element it reads and
 * raises a missing-field error unless both are present. Encoding always writes both elements in
 * descriptor order.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.live.LiveSynchronizationMethod
import com.bitmovin.player.api.live.SynchronizationConfigEntry
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.createSimpleEnumSerializer
import kotlinx.serialization.internal.throwMissingFieldException

internal object SynchronizationConfigEntrySerializer : KSerializer<SynchronizationConfigEntry> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.live.SynchronizationConfigEntry",
        null,
        2
    ).apply {
        // Neither element is optional, so input that lacks either one fails the check after
        // decoding.
        addElement("source", false)
        addElement("method", false)
    }

    override fun deserialize(decoder: Decoder): SynchronizationConfigEntry {
        val desc = descriptor
        val composite = decoder.beginStructure(desc)
        var source: String?
        var method: LiveSynchronizationMethod?
        var loop: Boolean = true
        // One bit per decoded element; both are required
        var seen: Int = 0
        source = null
        method = null
        while (loop) {
            val index = composite.decodeElementIndex(desc)
            when (index) {
                0 -> {
                    source = composite.decodeStringElement(desc, 0)
                    seen = seen or 1
                }
                1 -> {
                    // The enum serializer is built here and in serialize with the same arguments,
                    // so constants that are written read back the same way.
                    method = composite.decodeSerializableElement(
                        desc,
                        1,
                        createSimpleEnumSerializer("com.bitmovin.player.api.live.LiveSynchronizationMethod", LiveSynchronizationMethod.values()),
                        method
                    )
                    seen = seen or 2
                }
                -1 -> loop = false
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(desc)
        // Example: input with only source gives seen 1, and 1 and 3 is 1, so method is reported
        // missing; a duplicate source only sets bit 1 again.
        if (3 != (seen and 3)) {
            throwMissingFieldException(seen, 3, desc)
        }
        // Both !! calls are covered by the bitmask check, because the element decoders used here
        // return non-null values.
        return SynchronizationConfigEntry(
            source!!,
            method!!
        )
    }

    override fun serialize(encoder: Encoder, value: SynchronizationConfigEntry) {
        val desc = descriptor
        val composite = encoder.beginStructure(desc)
        composite.encodeStringElement(desc, 0, value.source)
        composite.encodeSerializableElement(
            desc,
            1,
            createSimpleEnumSerializer("com.bitmovin.player.api.live.LiveSynchronizationMethod", LiveSynchronizationMethod.values()),
            value.method
        )
        composite.endStructure(desc)
    }
}
