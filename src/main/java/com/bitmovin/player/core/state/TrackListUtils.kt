package com.bitmovin.player.core.state

import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.core.audio3.AudioSelection
import com.bitmovin.player.core.source2.CombinedPeriodId
import com.bitmovin.player.core.source2.matchesPeriodType

/**
 * The tracks and qualities of a source's active period, read from its [SourceState]. Each is null
 * while no period is active or the active period has no entry yet.
 */
internal object TrackListUtils {

    @JvmStatic
    fun getActiveAudio(sourceState: SourceState): AudioSelection? =
        sourceState.selectedAudio.value.activePeriodEntry(sourceState)

    @JvmStatic
    fun audioTracks(sourceState: SourceState): List<AudioTrack>? =
        sourceState.availableAudio.value.activePeriodEntry(sourceState)?.keys?.toList()

    /**
     * The qualities of the selected audio track of the active period.
     */
    @JvmStatic
    fun audioQualities(sourceState: SourceState): List<AudioQuality>? {
        val activeTrack = getActiveAudio(sourceState)?.track ?: return null
        return sourceState.availableAudio.value.activePeriodEntry(sourceState)?.get(activeTrack)
    }

    @JvmStatic
    fun videoQualities(sourceState: SourceState): List<VideoQuality>? =
        sourceState.availableVideoQualities.value.activePeriodEntry(sourceState)

    /**
     * The side-loaded tracks followed by the active period's manifest tracks, less the denylisted
     * ones.
     */
    @JvmStatic
    fun subtitleTracks(sourceState: SourceState): List<SubtitleTrack> {
        val manifestTracks = sourceState.manifestSubtitleTracks.value.activePeriodEntry(sourceState).orEmpty()
        val denylisted = sourceState.denylistedSubtitleTracks.value
        return (sourceState.sideLoadedSubtitleTracks.value + manifestTracks).filter { it !in denylisted }
    }

    private fun <T> Map<CombinedPeriodId, T>.activePeriodEntry(sourceState: SourceState): T? {
        val activePeriodId = sourceState.activePeriodId.value ?: return null
        return entries.firstOrNull { it.key.matchesPeriodType(activePeriodId) }?.value
    }
}
