/*
 * Encodes a DefaultOverlayAd by copying its size, linearity, id, media and click-through URLs and
 * data into a DefaultOverlayAdSurrogate. It then writes that with the surrogate's generated
 * serializer, whose descriptor this object also reports.
 */
package com.bitmovin.player.core.serializers

import androidx.annotation.Keep
import com.bitmovin.player.core.ad.DefaultOverlayAd
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * A custom [KSerializer] for [DefaultOverlayAd] that only supports serialization.
 */
@Keep
internal object DefaultOverlayAdSerializer : KSerializer<DefaultOverlayAd> {
    override val descriptor: SerialDescriptor = DefaultOverlayAdSurrogate.serializer().descriptor

    /**
     * Decoding always throws IllegalStateException via error, even though a full surrogate
     * descriptor is advertised.
     */
    override fun deserialize(decoder: Decoder): Nothing =
        error("Deserializing DefaultOverlayAd not implemented")

    override fun serialize(encoder: Encoder, value: DefaultOverlayAd) {
        encoder.encodeSerializableValue(
            serializer = DefaultOverlayAdSurrogate.serializer(),
            value = value.run {
                DefaultOverlayAdSurrogate(
                    width = width,
                    height = height,
                    isLinear = isLinear,
                    id = id,
                    mediaFileUrl = mediaFileUrl,
                    clickThroughUrl = clickThroughUrl,
                    data = data,
                )
            },
        )
    }
}
