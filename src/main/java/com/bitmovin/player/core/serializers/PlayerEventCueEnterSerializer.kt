/*
 * Encodes a cue-enter player event in one direction only. The cue's fields are copied into a
 * CueEventSurrogate, which that surrogate's generated serializer then writes, and decoding always
 * throws.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@OptIn(ExperimentalSerializationApi::class)
internal object PlayerEventCueEnterSerializer : KSerializer<PlayerEvent.CueEnter> {

    /**
     * The descriptor takes the surrogate's structure under its own serial name, so the declared
     * schema matches what serialize actually writes.
     */
    override val descriptor: SerialDescriptor =
        SerialDescriptor("PlayerEvent.CueEnter", CueEventSurrogate.serializer().descriptor)

    /**
     * Copies the cue's fields flat and adds CueMapper's mapping of the whole cue as vtt.
     */
    override fun serialize(encoder: Encoder, value: PlayerEvent.CueEnter) = encoder.run {
        val surrogate = CueEventSurrogate(
            start = value.cue.start,
            end = value.cue.end,
            text = value.cue.text,
            styledText = value.cue.styledText,
            html = value.cue.html,
            image = value.cue.image,
            vtt = CueMapper.map(value.cue),
        )
        encodeSerializableValue(CueEventSurrogate.serializer(), surrogate)
    }

    /**
     * Return type Nothing: every call throws IllegalStateException, so any format trying to read
     * this type fails right here.
     */
    override fun deserialize(decoder: Decoder): Nothing {
        throw IllegalStateException("Deserializing PlayerEvent.CueEnter not implemented")
    }
}
