/*
 * Maps an offline source configuration to a kotlinx.serialization form. Constructor values flow
 * into SourceConfigSurrogateBase, but only the non-transient properties reach the encoded output.
 * Files are kept as absolute path strings, and the DRM key and offline restriction are written
 * under snake_case names alongside the shared source fields.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.drm.DrmConfig
import com.bitmovin.player.api.live.SourceLiveConfig
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.media.thumbnail.ThumbnailTrack
import com.bitmovin.player.api.source.SourceAdaptationConfig
import com.bitmovin.player.api.source.SourceNetworkConfig
import com.bitmovin.player.api.source.SourceOptions
import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.api.vr.VrConfig
import java.io.File
import kotlinx.serialization.Contextual
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Transient parameters are never written, and on decoding they take their defaults, so type comes
 * back as Progressive, options as null, and cacheDir and stateFile as null. Properties marked
 * EncodeDefault NEVER are left out while they equal their default; for example, a vr left as
 * VrConfig() produces no key. drm is encoded through DrmConfigSerializer.
 */
@Serializable
@SerialName("com.bitmovin.player.json.serializers.OfflineSourceConfigSurrogate")
internal class OfflineSourceConfigSurrogate(
    @Transient
    private val url: String = "",
    @Transient
    private val type: SourceType = SourceType.Progressive,
    override val title: String?,
    override val description: String? = null,
    private val poster: String? = null,
    private val isPersistentPoster: Boolean = false,
    @Transient
    private val options: SourceOptions? = null,
    override val subtitleTracks: List<@Contextual SubtitleTrack> = listOf(),
    @Contextual
    override val thumbnailTrack: ThumbnailTrack?,
    @Serializable(with = DrmConfigSerializer::class)
    override val drm: DrmConfig? = null,
    @Contextual
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    override val vr: VrConfig = VrConfig(),
    override val videoCodecPriority: List<String> = emptyList(),
    override val audioCodecPriority: List<String> = emptyList(),
    override val metadata: Map<String, String>? = null,
    @SerialName("drm_key")
    val drmKey: ByteArray?,
    @Transient
    private val cacheDir: File? = null,
    @Transient
    private val stateFile: File? = null,
    @SerialName("restrict_to_offline")
    val restrictToOffline: Boolean,
    @Contextual
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    override val liveConfig: SourceLiveConfig? = null,
    @Contextual
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    override val networkConfig: SourceNetworkConfig = SourceNetworkConfig(),
    @Contextual
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    override val adaptationConfig: SourceAdaptationConfig = SourceAdaptationConfig(),
) : SourceConfigSurrogateBase(url, type, poster, isPersistentPoster, options) {
    // The files themselves are not serialized, only their absolute paths.
    @SerialName("cache_dir")
    val cacheDirPath: String? = cacheDir?.absolutePath

    // Like cacheDirPath, this is a serialized body property. Decoding takes state_file from the
    // input when it is present, so the path survives even though stateFile itself is null after
    // decoding.
    @SerialName("state_file")
    val stateFilePath: String? = stateFile?.absolutePath
}
