/*
 * Sealed set of decoder-side events: a codec initialization fallback naming the failed and the
 * replacement codec, a rendered-frame marker, and decoded metadata tagged with its media period
 * and renderer index.
 */
package com.bitmovin.player.core.renderer

import androidx.media3.common.Metadata
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo
import androidx.media3.exoplayer.mediacodec.MediaCodecRenderer
import androidx.media3.exoplayer.source.MediaSource

internal sealed interface DecoderEvent {
    data class DecoderInitFallback(
        val selectedCodec: MediaCodecInfo,
        val failure: MediaCodecRenderer.DecoderInitializationException,
        val fallbackCodec: MediaCodecInfo,
    ) : DecoderEvent

    data object FrameRendered : DecoderEvent

    data class MetadataDecoded(
        val metadata: Metadata,
        val mediaPeriodId: MediaSource.MediaPeriodId,
        val rendererIndex: Int,
    ) : DecoderEvent
}
