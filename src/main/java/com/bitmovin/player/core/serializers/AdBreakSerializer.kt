/*
 * Writes an AdBreak by copying its id, schedule time, ads and replace-content duration into an
 * AdBreakSurrogate and encoding that surrogate instead. Reading one back is not supported and
 * always throws. Subclasses only choose the class whose qualified name labels the descriptor.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.advertising.AdBreak
import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal abstract class AdBreakSerializer(serializedClass: KClass<*>) : KSerializer<AdBreak> {

    /**
     * The serial name comes from serializedClass. The surrogate's descriptor is passed as a type
     * parameter rather than as elements, so this descriptor declares no elements of its own.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor(
            serializedClass.qualifiedName.toString(),
            AdBreakSurrogate.serializer().descriptor,
        )

    override fun serialize(encoder: Encoder, value: AdBreak) {
        encoder.encodeSerializableValue(
            AdBreakSurrogate.serializer(),
            AdBreakSurrogate(
                value.id,
                value.scheduleTime,
                value.ads,
                value.replaceContentDuration,
            ),
        )
    }

    override fun deserialize(decoder: Decoder): Nothing {
        throw SerializationException("Deserializing AdBreak not implemented")
    }
}
