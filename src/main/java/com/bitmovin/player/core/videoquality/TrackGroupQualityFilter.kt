package com.bitmovin.player.core.videoquality

import androidx.media3.common.TrackGroup
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.core.deficiency.DeficiencyService
import com.bitmovin.player.core.tracks.FormatSupportLevel
import com.bitmovin.player.core.format.MediaFormatFilter
import com.bitmovin.player.core.media.formats

/**
 * Maps the formats of a track group to video qualities, reporting the formats that are left out to the
 * [DeficiencyService].
 */
internal class TrackGroupQualityFilter(
    private val sourceConfig: SourceConfig,
    private val mediaFormatFilter: MediaFormatFilter,
    private val deficiencyService: DeficiencyService,
) : TrackGroupFilter {

    /**
     * Returns a quality for each format that is kept. Each left-out format is reported to the
     * DeficiencyService instead.
     */
    override fun filterTracks(
        trackGroup: TrackGroup,
        getFormatSupport: (index: Int) -> FormatSupportLevel,
    ): List<VideoQuality> {
        // The index is passed both to getFormatSupport and to the filter, so it must match the
        // format's position within the track group.
        return trackGroup.formats().mapIndexedNotNull { index, format ->
            val formatSupport = getFormatSupport(index)
            if (mediaFormatFilter.isTrackSupported(trackGroup, index, formatSupport.level)) {
                deficiencyService.reportFilteredQuality(format)
                null
            } else {
                format.toVideoQuality(sourceConfig)
            }
        }
    }

}
