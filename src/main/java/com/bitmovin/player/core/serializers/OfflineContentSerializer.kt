/*
 * Encodes OfflineContent through V2OfflineContentSurrogate, reusing that surrogate's serializer
 * and descriptor. Serialize copies sourceConfig, rootFolder and contentID into a surrogate.
 * Deserialize decodes a surrogate and rebuilds the content with OfflineContent.create from the
 * same three values.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.offline.OfflineContent
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object OfflineContentSerializer : KSerializer<OfflineContent> {

    /**
     * Sharing the surrogate's descriptor means formats see the surrogate's shape as the shape of
     * OfflineContent.
     */
    override val descriptor = V2OfflineContentSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): OfflineContent {
        val offlineContentV2 = decoder.decodeSerializableValue(
            V2OfflineContentSurrogate.serializer(),
        )
        return OfflineContent.create(
            offlineContentV2.rootFolder,
            offlineContentV2.contentID,
            offlineContentV2.sourceConfig,
        )
    }

    override fun serialize(encoder: Encoder, value: OfflineContent) {
        encoder.encodeSerializableValue(
            V2OfflineContentSurrogate.serializer(),
            V2OfflineContentSurrogate(
                value.sourceConfig,
                value.rootFolder,
                value.contentID,
            ),
        )
    }
}
