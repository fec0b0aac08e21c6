package com.bitmovin.player.api.source

import com.bitmovin.player.api.drm.DrmConfig
import com.bitmovin.player.api.live.SourceLiveConfig
import com.bitmovin.player.api.media.LabelingConfig
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.media.thumbnail.ThumbnailTrack
import com.bitmovin.player.api.vr.VrConfig

/** What to play: the stream [url] and its [type], with title, poster, tracks, DRM and options. */
data class SourceConfig @JvmOverloads constructor(
    val url: String,
    val type: SourceType,
    var title: String? = null,
    var description: String? = null,
    var posterSource: String? = null,
    var isPosterPersistent: Boolean = false,
    var subtitleTracks: List<SubtitleTrack> = emptyList(),
    var thumbnailTrack: ThumbnailTrack? = null,
    var drmConfig: DrmConfig? = null,
    var videoCodecPriority: List<String> = emptyList(),
    var audioCodecPriority: List<String> = emptyList(),
    var options: SourceOptions = SourceOptions(),
    var liveConfig: SourceLiveConfig? = null,
    var metadata: Map<String, String>? = null,
    var adaptationConfig: SourceAdaptationConfig = SourceAdaptationConfig(),
    var labelingConfig: LabelingConfig = LabelingConfig(),
    var vrConfig: VrConfig = VrConfig(),
    var networkConfig: SourceNetworkConfig = SourceNetworkConfig(),
) {
    /** Sets the poster image shown before playback; [persistent] keeps it on screen during playback. */
    @JvmOverloads
    fun setPosterImage(url: String?, persistent: Boolean = false) {
        posterSource = url
        isPosterPersistent = persistent
    }

    companion object {
        /**
         * Builds a config for [url], taking the type from its path: .mpd is DASH, .m3u8 HLS, .ism or
         * .isml/manifest Smooth, anything else progressive.
         */
        @JvmStatic
        fun fromUrl(url: String): SourceConfig {
            val path = url.substringBefore('?').substringBefore('#').lowercase()
            val type = when {
                path.endsWith(".mpd") -> SourceType.Dash
                path.endsWith(".m3u8") -> SourceType.Hls
                path.endsWith(".ism") || path.endsWith("/manifest") -> SourceType.Smooth
                else -> SourceType.Progressive
            }
            return SourceConfig(url, type)
        }
    }
}
