package com.bitmovin.player.core.audio2

import androidx.media3.common.TrackGroup
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.core.tracks.FormatSupportLevel

/** The qualities of an audio track group that are not filtered out (AudioQualityFilter). */
internal interface AudioQualityExtractor {
    fun filterQualities(trackGroup: TrackGroup, getFormatSupport: (index: Int) -> FormatSupportLevel): List<AudioQuality>
}
