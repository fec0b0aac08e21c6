/*
 * Translates the player's chosen audio track and quality, video quality and subtitle track into
 * media3 track selection overrides on a parameters builder. Each public entry point delegates to a
 * private helper. The helper finds the first renderer of the wanted track type, searches that
 * renderer's track groups for a matching group or format id, and sets at most one override for
 * that type. Audio resolves groups through TrackRules, falls back from the preferred track to the
 * previously active one, and picks indices by quality id. Video and text match a format id
 * directly, and subtitles also switch the text renderer off or on.
 */
package com.bitmovin.player.core.abr

import androidx.media3.common.C
import androidx.media3.common.TrackGroup
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.MappingTrackSelector
import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.core.audio.TrackRules
import com.bitmovin.player.core.source2.PeriodUid
import com.bitmovin.player.core.source2.toFormatList
import com.bitmovin.player.core.state.SourceState
import com.bitmovin.player.core.state.TrackListUtils
import com.bitmovin.player.core.quality.autoQuality

internal object TrackSelectionOverrides {

    @JvmStatic
    fun getActiveAudioTrack(periodId: MediaSource.MediaPeriodId, sourceState: SourceState): AudioTrack? {
        return resolveAudioTrack(periodId, sourceState)
    }

    @JvmStatic
    fun applyVideoQuality(
        builder: TrackSelectionParameters.Builder,
        mappedTrackInfo: MappingTrackSelector.MappedTrackInfo,
        videoQuality: VideoQuality,
    ) = applyVideoQualityOverride(builder, mappedTrackInfo, videoQuality)

    @JvmStatic
    fun applyAudioQuality(
        builder: TrackSelectionParameters.Builder,
        mappedTrackInfo: MappingTrackSelector.MappedTrackInfo,
        audioSelection: TrackRules,
        activeAudioTrack: AudioTrack?,
        preferredAudioQuality: AudioQuality,
        previousActiveAudioTrack: AudioTrack?,
    ) = applyAudioOverrides(
        builder,
        mappedTrackInfo,
        audioSelection,
        activeAudioTrack,
        preferredAudioQuality,
        previousActiveAudioTrack,
    )

    @JvmStatic
    fun applySubtitleTrack(
        builder: DefaultTrackSelector.Parameters.Builder,
        mappedTrackInfo: MappingTrackSelector.MappedTrackInfo,
        activeSubtitleTrack: SubtitleTrack?,
    ) = applySubtitleOverride(builder, mappedTrackInfo, activeSubtitleTrack)

    private fun applyAudioOverrides(
        builder: TrackSelectionParameters.Builder,
        mappedTrackInfo: MappingTrackSelector.MappedTrackInfo,
        audioSelection: TrackRules,
        activeAudioTrack: AudioTrack?,
        preferredAudioQuality: AudioQuality,
        previousActiveAudioTrack: AudioTrack?,
    ) {
        // With no requested track and "auto" quality, the builder is left untouched and adaptive
        // selection stays in effect.
        if (activeAudioTrack != null || preferredAudioQuality.id != "auto") {
            val newActiveGroup = activeAudioTrack
                ?.let { it -> findMatchingTrackGroup(mappedTrackInfo, audioSelection.findTrackGroup(it.id)) }
            val prevActiveGroup = previousActiveAudioTrack
                ?.let { it -> findMatchingTrackGroup(mappedTrackInfo, audioSelection.findTrackGroup(it.id)) }
            // If neither track maps to a group in the audio renderer, no override is set.
            val targetGroup = newActiveGroup ?: prevActiveGroup ?: return
            val indices = getTrackIndices(targetGroup, preferredAudioQuality.id)
            builder.setOverrideForType(TrackSelectionOverride(targetGroup, indices))
        }
    }

    private fun applyVideoQualityOverride(
        builder: TrackSelectionParameters.Builder,
        mappedTrackInfo: MappingTrackSelector.MappedTrackInfo,
        videoQuality: VideoQuality,
    ) {
        // Auto quality sets no override. An id that matches no video format also leaves the
        // builder unchanged.
        if (videoQuality != autoQuality) {
            findTrackIdentifier(mappedTrackInfo, videoQuality.id, C.TRACK_TYPE_VIDEO)?.let { trackIdentifier ->
                builder.setOverrideForType(trackIdentifier.toTrackSelectionOverride())
            }
        }
    }

    private fun applySubtitleOverride(
        builder: DefaultTrackSelector.Parameters.Builder,
        mappedTrackInfo: MappingTrackSelector.MappedTrackInfo,
        activeSubtitleTrack: SubtitleTrack?,
    ) {
        // A null subtitle track disables the text renderer instead of setting an override.
        if (activeSubtitleTrack == null) {
            builder.setRendererDisabled(getRendererIndex(mappedTrackInfo, C.TRACK_TYPE_TEXT), true)
            return
        }
        // The renderer is re-enabled explicitly because the builder may still carry a disabled
        // flag from its base parameters.
        builder.setRendererDisabled(getRendererIndex(mappedTrackInfo, C.TRACK_TYPE_TEXT), false)
        findTrackIdentifier(mappedTrackInfo, activeSubtitleTrack.id, C.TRACK_TYPE_TEXT)?.let { trackIdentifier ->
            builder.setOverrideForType(trackIdentifier.toTrackSelectionOverride())
        }
    }

    /**
     * Example: an id matching the format at index 1 gives [1]. "auto" or an id with no match gives
     * every index of the group, so the player adapts within it (no index would disable audio).
     */
    private fun getTrackIndices(targetAudioTrackGroup: TrackGroup, preferredAudioQualityId: String): List<Int> =
        when (preferredAudioQualityId) {
            // "auto" requests no specific track index
            "auto" -> (0 until targetAudioTrackGroup.length).toList()

            else -> {
                // Formats are compared by Format.id, and the first match wins.
                val trackIndex = targetAudioTrackGroup
                    .toFormatList()
                    .indexOfFirst { it.id == preferredAudioQualityId }

                if (trackIndex == -1) (0 until targetAudioTrackGroup.length).toList() else listOf(trackIndex)
            }
        }

    private fun resolveAudioTrack(
        periodId: MediaSource.MediaPeriodId,
        sourceState: SourceState,
    ): AudioTrack? {
        // An audio track is reported only when the period being selected is the source's active
        // period. For any other period this returns null, and the audio logic then has no fallback
        // track.
        val currentPeriod = PeriodUid.create(periodId.periodUid)
        return if (currentPeriod == sourceState.activePeriodId.value) {
            TrackListUtils.getActiveAudio(sourceState)?.track
        } else {
            null
        }
    }

    /**
     * Compares by equality with the groups of the audio renderer. A null target never matches, and
     * if several groups are equal, the last one found is returned.
     */
    private fun findMatchingTrackGroup(
        mappedTrackInfo: MappingTrackSelector.MappedTrackInfo,
        targetTrackGroup: TrackGroup?,
    ): TrackGroup? {
        val trackGroups = mappedTrackInfo.getTrackGroups(getRendererIndex(mappedTrackInfo, C.TRACK_TYPE_AUDIO))
        var matchingGroup: TrackGroup? = null
        for (groupIndex in 0 until trackGroups.length) {
            if (trackGroups.get(groupIndex) == targetTrackGroup) {
                matchingGroup = trackGroups.get(groupIndex)
            }
        }
        return matchingGroup
    }

    private fun findTrackIdentifier(
        mappedTrackInfo: MappingTrackSelector.MappedTrackInfo,
        trackId: String,
        trackType: @C.TrackType Int,
    ): TrackIdentifier? {
        // When no renderer handles this track type, there is nothing to search, so null is
        // returned early.
        val rendererIndex = getRendererIndex(mappedTrackInfo, trackType)
            .also { if (it == C.INDEX_UNSET) return null }

        val trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex)
        // Groups and their formats are scanned in order, so the first format with this id is the
        // one overridden.
        for (groupIndex in 0 until trackGroups.length) {
            val trackGroup = trackGroups.get(groupIndex)
            repeat(trackGroup.length) { trackIndex ->
                if (trackGroup.getFormat(trackIndex).id == trackId) {
                    return TrackIdentifier(trackGroup, trackIndex)
                }
            }
        }
        return null
    }

    /**
     * Picks the first renderer of the given type, or C.INDEX_UNSET when none exists.
     */
    private fun getRendererIndex(mappedTrackInfo: MappingTrackSelector.MappedTrackInfo, trackType: @C.TrackType Int) =
        (0..<mappedTrackInfo.rendererCount).firstOrNull { mappedTrackInfo.getRendererType(it) == trackType } ?: C.INDEX_UNSET

    private fun TrackIdentifier.toTrackSelectionOverride() = TrackSelectionOverride(trackGroup, listOf(trackIndex))
}

/**
 * Pairs a track group with a single format index so that it can become a one-track override.
 */
private data class TrackIdentifier(
    val trackGroup: TrackGroup,
    val trackIndex: Int,
)
