package com.bitmovin.player.core.live

import androidx.media3.exoplayer.dash.manifest.DashManifest
import androidx.media3.exoplayer.hls.HlsManifest
import androidx.media3.exoplayer.smoothstreaming.manifest.SsManifest

/**
 * Sealed so a when over the DASH, HLS and Smooth Streaming manifests is exhaustive.
 */
internal sealed interface StreamManifest {

    @JvmInline
    value class Dash(val value: DashManifest) : StreamManifest

    @JvmInline
    value class Hls(val value: HlsManifest) : StreamManifest

    @JvmInline
    value class Smooth(val value: SsManifest) : StreamManifest
}
