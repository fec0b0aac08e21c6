/*
 * Builds the flat ExoPlayerConfig from a PlayerConfig by copying fields from its tweaks and
 * playback sections, with the ad-player flag supplied by the caller.
 */
package com.bitmovin.player.core.drm2

import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.core.codec.toMediaCodecSelector

/**
 * isAdPlayer is stored and also passed to the decoder priority provider's conversion, so one
 * PlayerConfig may yield different codec ordering for the ad player and the main player.
 */
internal fun PlayerConfig.createExoPlayerConfig(isAdPlayer: Boolean): ExoPlayerConfig {
    // With no decoderPriorityProvider configured, the fallback lambda returns the codec list
    // unchanged, so codec selection keeps its default order.
    return ExoPlayerConfig(
        devicesThatRequireSurfaceWorkaround = tweaksConfig.devicesThatRequireSurfaceWorkaround,
        isAdPlayer = isAdPlayer,
        shouldHandleAudioFocus = playbackConfig.handleAudioFocus,
        shouldHandleWhenAudioBecomingNoisy = playbackConfig.handleAudioBecomingNoisy,
        forceReuseVideoCodecReasons = tweaksConfig.forceReuseVideoCodecReasons,
        releasePlayerTimeout = tweaksConfig.releasePlayerTimeout,
        detachSurfaceTimeout = tweaksConfig.detachSurfaceTimeout,
        overrideCodecInfosPriority = playbackConfig
            .decoderConfig
            .decoderPriorityProvider
            ?.toMediaCodecSelector(isAdPlayer) ?: { _, codec -> codec },
        attemptVideoFreezeRecovery = tweaksConfig.attemptVideoFreezeRecovery,
        parseSubtitlesDuringExtraction = tweaksConfig.parseSubtitlesDuringExtraction,
        mediaCodecAdapterFactoryTransformer = tweaksConfig.mediaCodecAdapterFactoryTransformer,
    )
}
