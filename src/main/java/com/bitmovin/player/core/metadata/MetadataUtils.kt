/*
 * Maps a metadata timestamp from period-relative time onto the source's timeline and reads the
 * metadata's type label.
 */
package com.bitmovin.player.core.metadata

import com.bitmovin.player.api.metadata.Metadata
import com.bitmovin.player.core.drm2.PlayerApi
import com.bitmovin.player.core.drm2.getPeriodByUid
import com.bitmovin.player.core.live.getSegmentDuration
import com.bitmovin.player.core.live.isVodSegment
import com.bitmovin.player.core.live.offsetSecondsForSource
import com.bitmovin.player.core.playback.CoreSource
import com.bitmovin.player.core.source.TimeConverter
import com.bitmovin.player.core.source2.PeriodUid
import com.bitmovin.player.core.state.MetadataStore
import com.bitmovin.player.core.state.SourceState

internal object MetadataUtils {
    fun getAdjustedTime(
        time: Double,
        source: CoreSource,
        playlistUid: PeriodUid.PlaylistUid,
        store: MetadataStore,
        exoPlayer: PlayerApi,
    ): Double? {
        // Returns null when the source has no window information or the period is missing from the
        // current timeline; callers then keep the raw time.
        val window = store.loadTrack(SourceState::class, source.id)
            .windowInformation
            .value ?: return null
        val period = exoPlayer.currentTimeline.getPeriodByUid(playlistUid.uid) ?: return null
        // The offset is the window's segment duration plus the period's position in the window,
        // both in milliseconds, before conversion to seconds.
        val offsetMs = window.getSegmentDuration() + period.positionInWindowMs
        // VOD windows simply add the offset; other windows pass the sum through
        // offsetSecondsForSource along with the source type.
        if (window.isVodSegment()) {
            return TimeConverter.millisToSeconds(offsetMs) + time
        }
        return window.offsetSecondsForSource(TimeConverter.millisToSeconds(offsetMs) + time, source.config.type)
    }

    fun getMetadataType(metadata: Metadata): String? = metadata.firstEntryType
}

/**
 * Only the first entry's type counts; null here means the listener emits no event.
 */
private val Metadata.firstEntryType: String?
    get() = this[0]?.type
