/*
 * Wraps a parsed Media3 DASH, HLS or Smooth Streaming manifest in one sealed type, so callers can
 * branch over the three formats exhaustively.
 */
package com.bitmovin.player.core.live

import androidx.media3.exoplayer.dash.manifest.DashManifest
import androidx.media3.exoplayer.hls.HlsManifest
import androidx.media3.exoplayer.smoothstreaming.manifest.SsManifest

internal sealed interface StreamManifest {

    data class Dash(val value: DashManifest) : StreamManifest

    data class Hls(val value: HlsManifest) : StreamManifest

    data class Smooth(val value: SsManifest) : StreamManifest
}
