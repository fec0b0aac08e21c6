package com.bitmovin.player.core.state

import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.core.audio3.AudioSelection
import com.bitmovin.player.core.source2.CombinedPeriodId
import com.bitmovin.player.core.source2.PeriodUid
import com.bitmovin.player.core.source2.matchesPeriodType

/**
 * The tracks and qualities of a source's period (the active one unless another is given), read from
 * its [SourceState]. Each is null while no such period is known or it has no entry yet.
 */
internal object TrackListUtils {

    @JvmStatic
    fun getActiveAudio(sourceState: SourceState, periodUid: PeriodUid? = sourceState.activePeriodId.value): AudioSelection? =
        sourceState.selectedAudio.value.periodEntry(periodUid)

    @JvmStatic
    fun audioTracks(sourceState: SourceState): List<AudioTrack>? =
        sourceState.availableAudio.value.periodEntry(sourceState.activePeriodId.value)?.keys?.toList()

    /**
     * The qualities of the selected audio track of the period.
     */
    @JvmStatic
    fun audioQualities(sourceState: SourceState, periodUid: PeriodUid? = sourceState.activePeriodId.value): List<AudioQuality>? {
        val activeTrack = getActiveAudio(sourceState, periodUid)?.track ?: return null
        return sourceState.availableAudio.value.periodEntry(periodUid)?.get(activeTrack)
    }

    @JvmStatic
    fun videoQualities(sourceState: SourceState, periodUid: PeriodUid? = sourceState.activePeriodId.value): List<VideoQuality>? =
        sourceState.availableVideoQualities.value.periodEntry(periodUid)

    /**
     * The side-loaded tracks followed by the active period's manifest tracks, less the denylisted
     * ones.
     */
    @JvmStatic
    fun subtitleTracks(sourceState: SourceState): List<SubtitleTrack> {
        val manifestTracks = sourceState.manifestSubtitleTracks.value.periodEntry(sourceState.activePeriodId.value).orEmpty()
        val denylisted = sourceState.denylistedSubtitleTracks.value
        return (sourceState.sideLoadedSubtitleTracks.value + manifestTracks).filter { it !in denylisted }
    }

    private fun <T> Map<CombinedPeriodId, T>.periodEntry(periodUid: PeriodUid?): T? {
        periodUid ?: return null
        return entries.firstOrNull { it.key.matchesPeriodType(periodUid) }?.value
    }
}
