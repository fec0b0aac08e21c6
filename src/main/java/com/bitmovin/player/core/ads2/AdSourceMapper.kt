/*
 * Builds a player source configuration for a linear ad's media file URL, or returns null when the
 * ad has no such URL. A known MIME type from the ad data picks the source type directly. Otherwise
 * the type is inferred from the URL by SourceConfig.fromUrl, and if that throws
 * IllegalArgumentException, a fixed type is chosen by the ad's kind.
 */
package com.bitmovin.player.core.ads2

import com.bitmovin.player.api.advertising.Ad
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.core.ad.LinearAdItem
import com.bitmovin.player.core.interstitial.InterstitialLinearAd
import com.bitmovin.player.core.source.MimeType

internal fun LinearAdItem.toSourceConfig() =
    mediaFileUrl?.let { url ->
        when (data?.mimeType) {
            // DASH, HLS and Smooth Streaming are matched exactly, and a few video MIME types map
            // to progressive; any other or missing MIME type falls through to URL-based detection.
            MimeType.Dash.value -> SourceType.Dash
            MimeType.Hls.value -> SourceType.Hls
            MimeType.SmoothStreaming.value -> SourceType.Smooth
            MimeType.Video.Mp4.value, MimeType.Video.H263.value, MimeType.Video.WebM.value ->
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
            // The item itself is passed as an Ad, so only its runtime kind decides the fallback
            // type.
            resolveSourceType(this).let {
                SourceConfig(
                    url = url,
                    type = it,
                )
            }
        }
    }

/**
 * Interstitial linear ads default to HLS and every other ad to progressive playback.
 */
private fun resolveSourceType(ad: Ad) = when (ad) {
    is InterstitialLinearAd -> SourceType.Hls
    else -> SourceType.Progressive
}
