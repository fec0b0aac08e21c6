package com.bitmovin.player.core.ads2

import com.bitmovin.player.api.advertising.Ad
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.core.ad.LinearAdItem
import com.bitmovin.player.core.interstitial.InterstitialLinearAd
import androidx.media3.common.MimeTypes

/**
 * Returns null when there is no media file URL. A recognised MIME type picks the source type
 * directly; any other MIME type leaves the type to be inferred from the URL.
 */
internal fun LinearAdItem.toSourceConfig() =
    mediaFileUrl?.let { url ->
        when (data?.mimeType) {
            MimeTypes.APPLICATION_MPD -> SourceType.Dash
            MimeTypes.APPLICATION_M3U8 -> SourceType.Hls
            MimeTypes.APPLICATION_SS -> SourceType.Smooth
            MimeTypes.VIDEO_MP4, MimeTypes.VIDEO_H263, MimeTypes.VIDEO_WEBM ->
                SourceType.Progressive
            else -> null
        }?.let {
            SourceConfig(
                url = url,
                type = it,
            )
        } ?: try {
            SourceConfig.fromUrl(url)
        } catch (e: IllegalArgumentException) {
            // When the URL gives no usable type, interstitial ads fall back to HLS and all other
            // ads fall back to progressive.
            resolveSourceType(this).let {
                SourceConfig(
                    url = url,
                    type = it,
                )
            }
        }
    }

private fun resolveSourceType(ad: Ad) = when (ad) {
    is InterstitialLinearAd -> SourceType.Hls
    else -> SourceType.Progressive
}
