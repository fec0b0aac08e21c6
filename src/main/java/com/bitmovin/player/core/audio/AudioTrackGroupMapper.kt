/*
 * Maps media3 track groups to a map from player audio tracks to their stream qualities. Each audio
 * group that has at least one format gets an id from the track rules and a selected flag. It also
 * gets the qualities that the extractor keeps after checking each format's support level. Groups
 * that end up with no quality are reported to the deficiency service and left out of the map.
 */
package com.bitmovin.player.core.audio

import androidx.media3.common.C
import androidx.media3.common.Tracks
import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.core.audio2.AudioQualityExtractor
import com.bitmovin.player.core.deficiency.SourceDeficiencyService
import com.bitmovin.player.core.tracks.FormatSupportLevel

internal class AudioTrackGroupMapper(
    private val sourceConfig: SourceConfig,
    private val audioQualityTranslator: AudioQualityExtractor,
    private val deficiencyService: SourceDeficiencyService,
    private val audioTrackIdStorage: TrackRules,
) : TrackMapper {
    override fun mapTracks(
        trackGroups: List<Tracks.Group>,
        selectedTrackId: String?,
    ): Map<AudioTrack, List<StreamQuality>> =
        trackGroups
            .filter {
                // Non-audio groups and empty groups are dropped before any id is assigned.
                it.type == C.TRACK_TYPE_AUDIO &&
                    it.mediaTrackGroup.length > 0
            }.map { trackGroup ->
                val audioStreamId = audioTrackIdStorage.getTrackId(trackGroup.mediaTrackGroup)
                // A non-null selectedTrackId overrides media3's own flag. With "a", only the group
                // whose id is "a" is selected. With null, trackGroup.isSelected is used.
                val isSelected = selectedTrackId?.let { audioStreamId == it } ?: trackGroup.isSelected

                // The callback gives the extractor each format's support level by its index in the
                // group.
                val qualities =
                    audioQualityTranslator.filterQualities(
                        trackGroup.mediaTrackGroup,
                        { trackIndex -> FormatSupportLevel.box(trackGroup.getTrackSupport(trackIndex)) },
                    )
                // The track is built from the already filtered qualities, so it matches the list
                // paired with it.
                val audioTrack =
                    AudioTrackUtils.createAudioTrack(
                        trackGroup.mediaTrackGroup,
                        sourceConfig,
                        audioStreamId,
                        isSelected,
                        qualities,
                    )
                // The qualities stay paired with the track so partition can test whether they are
                // empty.
                audioTrack to qualities
            }.partition { it.second.isEmpty() }
            .let { (filteredTracks, validTracks) ->
                // Tracks without any playable quality are reported and left out
                filteredTracks.forEach { AudioTrackUtils.reportFilteredTrack(deficiencyService, it.first) }
                // toMap keys on AudioTrack, so if two tracks are equal the later one replaces the
                // earlier.
                validTracks
            }.toMap()
}
