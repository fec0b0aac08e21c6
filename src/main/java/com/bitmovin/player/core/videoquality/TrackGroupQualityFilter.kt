package com.bitmovin.player.core.videoquality

import androidx.media3.common.TrackGroup
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.core.deficiency.SourceDeficiencyService
import com.bitmovin.player.core.quality.TrackGroupFilter
import com.bitmovin.player.core.quality.createVideoQuality
import com.bitmovin.player.core.quality.reportFilteredVideoQuality
import com.bitmovin.player.core.source2.toFormatList
import com.bitmovin.player.core.tracks.FormatSupportLevel
import com.bitmovin.player.core.tracks.MediaFormatFilter

/**
 * Maps the formats of a track group to video qualities, reporting the formats that are left out to the
 * [SourceDeficiencyService].
 */
internal class TrackGroupQualityFilter(
    private val sourceConfig: SourceConfig,
    private val mediaFormatFilter: MediaFormatFilter,
    private val deficiencyService: SourceDeficiencyService,
) : TrackGroupFilter {

    /**
     * Returns a quality for each format that is kept. Each left-out format is reported to the
     * SourceDeficiencyService instead.
     */
    override fun filterTracks(
        trackGroup: TrackGroup,
        getFormatSupport: (index: Int) -> FormatSupportLevel,
    ): List<VideoQuality> {
        // The index is passed both to getFormatSupport and to the filter, so it must match the
        // format's position within the track group.
        return trackGroup.toFormatList().mapIndexedNotNull { index, format ->
            val formatSupport = getFormatSupport(index)
            if (mediaFormatFilter.isTrackSupported(trackGroup, index, formatSupport.level)) {
                reportFilteredVideoQuality(deficiencyService, format)
                null
            } else {
                format.createVideoQuality(sourceConfig)
            }
        }
    }

}
