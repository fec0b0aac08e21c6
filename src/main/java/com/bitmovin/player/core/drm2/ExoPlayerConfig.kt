/*
 * Gathers in one immutable value the settings that createExoPlayerConfig copies out of the tweaks
 * and playback sections of a PlayerConfig, together with whether the player is the ad player.
 */
package com.bitmovin.player.core.drm2

import androidx.media3.exoplayer.mediacodec.MediaCodecInfo
import com.bitmovin.player.api.DeviceDescription
import com.bitmovin.player.api.ForceReuseVideoCodecReason
import com.bitmovin.player.api.media.MediaType
import com.bitmovin.player.core.renderer.MediaCodecAdapterFactoryTransformer

/**
 * overrideCodecInfosPriority reorders or filters decoder candidates per media type and is never
 * null, because the factory supplies an identity function when no provider exists; the two
 * timeouts and the adapter transformer may be null.
 */
internal data class ExoPlayerConfig(
    val devicesThatRequireSurfaceWorkaround: List<DeviceDescription>,
    val isAdPlayer: Boolean,
    val shouldHandleAudioFocus: Boolean,
    val shouldHandleWhenAudioBecomingNoisy: Boolean,
    val forceReuseVideoCodecReasons: Set<ForceReuseVideoCodecReason>,
    val releasePlayerTimeout: Double?,
    val detachSurfaceTimeout: Double?,
    val overrideCodecInfosPriority: (MediaType, List<MediaCodecInfo>) -> List<MediaCodecInfo>,
    val attemptVideoFreezeRecovery: Boolean,
    val parseSubtitlesDuringExtraction: Boolean,
    val mediaCodecAdapterFactoryTransformer: MediaCodecAdapterFactoryTransformer?,
)
