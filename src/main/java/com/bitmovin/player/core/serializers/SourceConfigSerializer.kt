/*
 * Converts SourceConfig to and from its encoded form through SourceConfigSurrogate, whose
 * generated serializer does the real reading and writing. Serializing copies the config's fields
 * into a surrogate. Deserializing decodes a surrogate, picks the URL and its type with
 * resolveSource, and rebuilds a SourceConfig.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.media.LabelingConfig
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.source.SourceOptions
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object SourceConfigSerializer : KSerializer<SourceConfig> {

    /**
     * Shares the surrogate's descriptor so formats see exactly the shape that is encoded and
     * decoded.
     */
    override val descriptor: SerialDescriptor = SourceConfigSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): SourceConfig {
        val surrogate = decoder.decodeSerializableValue(SourceConfigSurrogate.serializer())
        // resolveSource throws NullPointerException when the surrogate has no URL at all, so
        // decoding fails then.
        val (source, sourceType) = surrogate.resolveSource()
        return SourceConfig(
            url = source,
            type = sourceType,
            title = surrogate.title,
            description = surrogate.description,
            posterSource = surrogate.posterSource,
            isPosterPersistent = surrogate.options.posterPersistent ?: false,
            subtitleTracks = surrogate.subtitleTracks,
            thumbnailTrack = surrogate.thumbnailTrack,
            drmConfig = surrogate.drmConfig,
            labelingConfig = LabelingConfig(),
            vrConfig = surrogate.vrConfig,
            videoCodecPriority = surrogate.videoCodecPriority,
            audioCodecPriority = surrogate.audioCodecPriority,
            options = SourceOptions(
                surrogate.options.startOffset,
                surrogate.options.shouldForceLegacyDrmApi,
            ),
            metadata = surrogate.metadata,
            liveConfig = surrogate.liveConfig,
            networkConfig = surrogate.networkConfig,
            adaptationConfig = surrogate.adaptationConfig,
        )
    }

    override fun serialize(encoder: Encoder, value: SourceConfig) {
        // Arguments are positional, so their order must follow SourceConfigSurrogate's
        // constructor; options is handed over whole.
        val surrogate = SourceConfigSurrogate(
            value.url,
            value.type,
            value.title,
            value.description,
            value.posterSource,
            value.isPosterPersistent,
            value.options,
            value.subtitleTracks,
            value.thumbnailTrack,
            value.drmConfig,
            value.vrConfig,
            value.videoCodecPriority,
            value.audioCodecPriority,
            value.metadata,
            value.liveConfig,
            value.networkConfig,
            value.adaptationConfig,
        )
        encoder.encodeSerializableValue(SourceConfigSurrogate.serializer(), surrogate)
    }
}
