/*
 * Maps a subtitle track onto SubtitleTrackSurrogate and back, so the surrogate's generated
 * serializer does the actual encoding. Two properties change names on the way: language is written
 * as lang and isDefault as default.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object SubtitleTrackSerializer : KSerializer<SubtitleTrack> {
    /**
     * Reusing the surrogate's descriptor gives this serializer the surrogate's serial name and
     * element layout, matching what serialize and deserialize actually pass through.
     */
    override val descriptor: SerialDescriptor = SubtitleTrackSurrogate.serializer().descriptor

    override fun serialize(encoder: Encoder, value: SubtitleTrack) {
        val surrogate = SubtitleTrackSurrogate(
            lang = value.language,
            mimeType = value.mimeType,
            isForced = value.isForced,
            url = value.url,
            label = value.label,
            id = value.id,
            default = value.isDefault,
            roles = value.roles,
        )

        encoder.encodeSerializableValue(SubtitleTrackSurrogate.serializer(), surrogate)
    }

    override fun deserialize(decoder: Decoder): SubtitleTrack {
        val surrogate = decoder.decodeSerializableValue(SubtitleTrackSurrogate.serializer())

        // Every surrogate property goes back into the constructor, so a round trip keeps all eight
        // copied values.
        return SubtitleTrack(
            url = surrogate.url,
            mimeType = surrogate.mimeType,
            label = surrogate.label,
            id = surrogate.id,
            isDefault = surrogate.default,
            language = surrogate.lang,
            isForced = surrogate.isForced,
            roles = surrogate.roles,
        )
    }
}
