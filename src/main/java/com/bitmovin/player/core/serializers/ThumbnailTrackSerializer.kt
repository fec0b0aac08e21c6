/*
 * Maps ThumbnailTrack to and from ThumbnailTrackSurrogate and lets the surrogate's generated
 * serializer produce the serial form. Encoding copies url, id and isDefault into a surrogate, and
 * decoding reads a surrogate and builds the track from its url and id.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.media.thumbnail.ThumbnailTrack
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object ThumbnailTrackSerializer : KSerializer<ThumbnailTrack> {

    /**
     * The descriptor is the surrogate's, so both directions share one serial shape.
     */
    override val descriptor: SerialDescriptor
        get() = ThumbnailTrackSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): ThumbnailTrack {
        val surrogate = decoder.decodeSerializableValue(ThumbnailTrackSurrogate.serializer())
        // When id is null the constructor without id is used, so ThumbnailTrack's own default
        // applies; a null url throws NullPointerException.
        return when (surrogate.id) {
            null -> ThumbnailTrack(url = surrogate.url!!)
            else -> ThumbnailTrack(url = surrogate.url!!, id = surrogate.id)
        }
    }

    override fun serialize(encoder: Encoder, value: ThumbnailTrack) {
        val surrogate = ThumbnailTrackSurrogate(
            url = value.url,
            id = value.id,
            default = value.isDefault,
        )

        return encoder.encodeSerializableValue(ThumbnailTrackSurrogate.serializer(), surrogate)
    }
}
