/*
 * Converts each format of a track group into an AudioQuality, in track-index order. For each
 * index, the format-support level is looked up and passed with the group to the media format
 * filter. When the filter answers true, the format is reported as a MediaFiltered source warning
 * and omitted from the result. Otherwise it is mapped using the source config.
 */
package com.bitmovin.player.core.audio2

import androidx.media3.common.TrackGroup

import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.core.deficiency.SourceDeficiencyService
import com.bitmovin.player.core.source2.toFormatList
import com.bitmovin.player.core.tracks.FormatSupportLevel
import com.bitmovin.player.core.tracks.MediaFormatFilter

internal class AudioQualityFilter(
    private val sourceConfig: SourceConfig,
    private val mediaFormatFilter: MediaFormatFilter,
    private val deficiencyService: SourceDeficiencyService,
) : AudioQualityExtractor {
    override fun filterQualities(
        trackGroup: TrackGroup,
        getFormatSupport: (index: Int) -> FormatSupportLevel,
    ): List<AudioQuality> =
        trackGroup
            .toFormatList()
            .mapIndexedNotNull { trackIndex, format ->
                if (mediaFormatFilter.isTrackSupported(
                        trackGroup,
                        trackIndex,
                        getFormatSupport(trackIndex).level,
                    )
                ) {
                    deficiencyService.reportFilteredQuality(format)
                    // Returning null drops this index from the list, so positions in the result
                    // need not match track indices.
                    return@mapIndexedNotNull null
                }

                format.toAudioQuality(sourceConfig)
            }
}
