package com.bitmovin.player.core.config

import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.source.SourceConfig

/** The label a subtitle track shows: the one the source's labeling config gives it, else its own. */
internal fun resolveLabel(config: SourceConfig, subtitleTrack: SubtitleTrack): String? =
    config.labelingConfig.subtitleLabeler?.getSubtitleLabel(subtitleTrack) ?: subtitleTrack.label
