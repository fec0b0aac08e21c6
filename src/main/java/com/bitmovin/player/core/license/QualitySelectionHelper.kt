package com.bitmovin.player.core.license

import com.bitmovin.player.api.media.Quality
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.api.source.SourceConfig

/** The label a quality shows: the one the source's labeling config gives it, else its own. */
internal object QualitySelectionHelper {
    fun resolveLabel(config: SourceConfig?, quality: Quality): String? {
        val labelingConfig = config?.labelingConfig
        val configuredLabel = when (quality) {
            is VideoQuality -> labelingConfig?.videoQualityLabeler?.getVideoQualityLabel(quality)
            is AudioQuality -> labelingConfig?.audioQualityLabeler?.getAudioQualityLabel(quality)
            else -> null
        }
        return configuredLabel ?: quality.label
    }
}
