package com.bitmovin.player.core.audio2

import com.bitmovin.player.api.media.audio.quality.AudioQuality

/** The audio counterpart of the video quality handler's AUTO_QUALITY. */
internal object AudioQualityDefaults {
    // Placeholder quality standing for automatic selection
    val Default = AudioQuality("auto", "auto", -1, -1, -1, null)
}
