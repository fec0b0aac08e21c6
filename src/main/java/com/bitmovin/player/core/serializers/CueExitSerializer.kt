package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import util.ResultUtils

/**
 * A serializer for [PlayerEvent.CueExit] to [CueEventSurrogate].
 *
 * This serializer is not meant to be used for deserialization.
 */
internal object CueExitSerializer : KSerializer<PlayerEvent.CueExit> {

    /**
     * Built from the surrogate's descriptor, because serialize writes a CueEventSurrogate rather
     * than the event itself.
     */
    override val descriptor: SerialDescriptor =
        ResultUtils.createDescriptor("PlayerEvent.CueExit", CueEventSurrogate.serializer().descriptor)

    /**
     * Every call throws NotImplementedError.
     */
    override fun deserialize(decoder: Decoder): Nothing =
        TODO("Deserializing PlayerEvent.CueExit not implemented")

    override fun serialize(encoder: Encoder, value: PlayerEvent.CueExit) {
        // Flattens the cue into the surrogate; vtt is derived from the whole cue by
        // CueMapper rather than copied from one field.
        val surrogate = CueEventSurrogate(
            start = value.cue.start,
            end = value.cue.end,
            text = value.cue.text,
            styledText = value.cue.styledText,
            html = value.cue.html,
            image = value.cue.image,
            vtt = CueMapper.toVttProperties(value.cue),
        )
        encoder.encodeSerializableValue(CueEventSurrogate.serializer(), surrogate)
    }
}
