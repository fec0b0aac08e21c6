/*
 * Defines the serialized form of a source configuration as a kotlinx.serialization class whose
 * properties override members inherited from SourceConfigSurrogateBase, so one object acts as both
 * the encoded shape and the base-class configuration. The constructor passes url, type, poster,
 * isPersistentPoster and options to the base class. Because url, type and options are @Transient,
 * they are never written, and a decoded instance gets their constructor defaults. Types marked
 * @Contextual are resolved from the format's SerializersModule at runtime, so encoding or decoding
 * them fails unless a serializer is registered there. drm always goes through DrmConfigSerializer.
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
import kotlinx.serialization.Contextual
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@OptIn(ExperimentalSerializationApi::class)
@Serializable
@SerialName("com.bitmovin.player.json.serializers.SourceConfigSurrogate")
internal class SourceConfigSurrogate(
    // Only handed to the base class; the serialized form carries them through its own fields.
    @Transient
    private val url: String = "",
    @Transient
    private val type: SourceType = SourceType.Progressive,
    override val title: String?,
    override val description: String? = null,
    val poster: String? = null,
    private val isPersistentPoster: Boolean = false,
    @Transient
    private val options: SourceOptions? = null,
    override val subtitleTracks: List<@Contextual SubtitleTrack> = emptyList(),
    override val thumbnailTrack: @Contextual ThumbnailTrack?,
    @Serializable(with = DrmConfigSerializer::class)
    override val drm: DrmConfig? = null,
    // Written only when it differs from the default.
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    override val vr: @Contextual VrConfig = VrConfig(),
    override val videoCodecPriority: List<String> = emptyList(),
    override val audioCodecPriority: List<String> = emptyList(),
    override val metadata: Map<String, String>? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    override val liveConfig: @Contextual SourceLiveConfig? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    override val networkConfig: @Contextual SourceNetworkConfig = SourceNetworkConfig(),
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    override val adaptationConfig: @Contextual SourceAdaptationConfig = SourceAdaptationConfig(),
) : SourceConfigSurrogateBase(
    url = url,
    type = type,
    poster = poster,
    isPersistentPoster = isPersistentPoster,
    options = options,
)
