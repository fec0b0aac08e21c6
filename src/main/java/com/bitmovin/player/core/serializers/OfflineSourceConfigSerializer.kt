/*
 * Maps OfflineSourceConfig to and from OfflineSourceConfigSurrogate, which defines the encoded
 * shape and descriptor. Encoding passes the config's properties into the surrogate constructor in
 * positional order. Decoding reads a surrogate, gets url and type from resolveSource, and builds a
 * new config from the surrogate's fields. The stored cache directory and track state file paths
 * are turned back into File objects.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.offline.OfflineSourceConfig
import com.bitmovin.player.api.source.SourceOptions
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import java.io.File

internal object OfflineSourceConfigSerializer : KSerializer<OfflineSourceConfig> {
    override val descriptor: SerialDescriptor = OfflineSourceConfigSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): OfflineSourceConfig {
        return with(decoder.decodeSerializableValue(OfflineSourceConfigSurrogate.serializer())) {
            // resolveSource receives the whole decoded surrogate, and its result is destructured
            // into url and type.
            val (url, type) = resolveSource(this)
            // The decoded fields are passed on as SourceConfigSerializer passes them: a missing
            // posterPersistent becomes false, and only startOffset and shouldForceLegacyDrmApi go
            // into the options. A null cacheDirectory or trackStateFile throws NullPointerException
            // here.
            OfflineSourceConfig(
                url = url,
                type = type,
                title = title,
                description = description,
                posterSource = posterSource,
                isPosterPersistent = options.posterPersistent ?: false,
                subtitleTracks = subtitleTracks,
                thumbnailTrack = thumbnailTrack,
                drmConfig = drmConfig,
                vrConfig = vrConfig,
                videoCodecPriority = videoCodecPriority,
                audioCodecPriority = audioCodecPriority,
                options = SourceOptions(
                    options.startOffset,
                    options.shouldForceLegacyDrmApi,
                ),
                metadata = metadata,
                liveConfig = liveConfig,
                networkConfig = networkConfig,
                drmId = drmId,
                cacheDirectory = File(cacheDirectory!!),
                trackStateFile = File(trackStateFile!!),
                isRestrictToOffline = isRestrictToOffline,
            )
        }
    }

    /**
     * No url or type resolution happens on this side; the config's own url and type are passed
     * straight into the surrogate.
     */
    override fun serialize(encoder: Encoder, value: OfflineSourceConfig) {
        encoder.encodeSerializableValue(
            serializer = OfflineSourceConfigSurrogate.serializer(),
            value = value.run {
                // The arguments are positional, so their order must match the surrogate's
                // constructor parameters exactly. A reordering on either side could silently swap
                // fields of equal type, such as title and description, without any compile error.
                OfflineSourceConfigSurrogate(
                    url,
                    type,
                    title,
                    description,
                    posterSource,
                    isPosterPersistent,
                    options,
                    subtitleTracks,
                    thumbnailTrack,
                    drmConfig,
                    vrConfig,
                    videoCodecPriority,
                    audioCodecPriority,
                    metadata,
                    drmId,
                    cacheDirectory,
                    trackStateFile,
                    isRestrictToOffline,
                    liveConfig,
                    networkConfig
                )
            },
        )
    }
}
