/*
 * Lets a DecoderPriorityProvider reorder the decoder candidates that ExoPlayer offers for a track.
 * toMediaCodecSelector returns a lambda that captures the provider and the secure flag. On each
 * call, overrideDecoders passes the work to overrideDecodersFor, which wraps the media type and
 * flag into a DecoderContext. applyDecoderPriority then shows the provider plain MediaCodecInfo
 * copies and maps its answer back to the original ExoPlayer objects.
 */
package com.bitmovin.player.core.codec

import com.bitmovin.player.api.decoder.DecoderPriorityProvider
import com.bitmovin.player.api.decoder.MediaCodecInfo
import com.bitmovin.player.api.media.MediaType
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo as ExoMediaCodecInfo

internal fun DecoderPriorityProvider.toMediaCodecSelector(
    secure: Boolean,
): (MediaType, List<ExoMediaCodecInfo>) -> List<ExoMediaCodecInfo> = { mediaType, availableCodecInfos ->
    overrideDecoders(this, secure, mediaType, availableCodecInfos)
}

internal fun overrideDecoders(
    decoderPriorityProvider: DecoderPriorityProvider,
    secure: Boolean,
    mediaType: MediaType,
    availableCodecInfos: List<ExoMediaCodecInfo>,
): List<ExoMediaCodecInfo> = availableCodecInfos.overrideDecodersFor(decoderPriorityProvider, secure, mediaType)

private fun ExoMediaCodecInfo.toMediaCodecInfo(): MediaCodecInfo {
    return MediaCodecInfo(
        name,
        softwareOnly,
    )
}

/**
 * The provider may drop or reorder entries but may not invent them: a returned name with no match
 * throws IllegalArgumentException. For example, candidates [a, b] and a provider answer of [b, a]
 * give the original objects b then a. If two candidates share a name, both resolve to the first
 * one.
 */
private fun List<ExoMediaCodecInfo>.applyDecoderPriority(
    decoderPriorityProvider: DecoderPriorityProvider,
    decoderContext: DecoderPriorityProvider.DecoderContext
): List<ExoMediaCodecInfo> {
    return decoderPriorityProvider
        .overrideDecodersPriority(
            decoderContext,
            this.map { it.toMediaCodecInfo() },
        )
        .map { codecInfo ->
            // Resolves each prioritized entry back to the first available codec with the same name
            this@applyDecoderPriority.firstOrNull { it.name == codecInfo.name }
                ?: throw IllegalArgumentException("Unknown codec ${codecInfo.name}")
        }
}

private fun List<ExoMediaCodecInfo>.overrideDecodersFor(
    decoderPriorityProvider: DecoderPriorityProvider,
    isDrm: Boolean,
    mediaType: MediaType
): List<ExoMediaCodecInfo> = applyDecoderPriority(
    decoderPriorityProvider,
    DecoderPriorityProvider.DecoderContext(
        mediaType,
        isDrm,
    ),
)
