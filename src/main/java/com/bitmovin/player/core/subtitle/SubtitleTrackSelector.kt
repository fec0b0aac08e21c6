/*
 * Turns media3 track groups into player subtitle tracks. Only text groups with at least one format
 * are mapped. The mapped tracks are split by whether hasTrackInConfig matches them against the
 * source config. Config tracks without a URL are then added to the kept list, and the result holds
 * the kept and ignored tracks.
 */
package com.bitmovin.player.core.subtitle

import androidx.media3.common.C
import androidx.media3.common.TrackGroup
import androidx.media3.common.Tracks
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.media.subtitle.ForcedSubtitleCallback
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.core.tracks.FormatLabelProvider

internal class SubtitleTrackSelector(
    playerConfig: PlayerConfig,
    private val sourceConfig: SourceConfig,
    private val subtitleTrackLabelProvider: FormatLabelProvider,
) : ManifestSource {
    /**
     * This callback is read once at construction and passed to every mapping call.
     */
    private val forcedSubtitleCallback: ForcedSubtitleCallback? =
        playerConfig.playbackConfig.forcedSubtitleCallback

    override fun translate(
        trackGroupInfos: List<Tracks.Group>,
    ): TranslatedSubtitleTracks {
        // Groups that are not text, or that have zero formats, produce no tracks.
        val areaTrackGroupInfos = trackGroupInfos.filter { trackGroupInfo ->
            trackGroupInfo.type == C.TRACK_TYPE_TEXT && trackGroupInfo.mediaTrackGroup.length > 0
        }

        val subtitleTracks = mutableListOf<SubtitleTrack>()

        areaTrackGroupInfos.forEach { trackGroupInfo ->
            val androidTrackGroup: TrackGroup = trackGroupInfo.mediaTrackGroup

            subtitleTracks.addAll(
                mapSubtitleTracks(
                    androidTrackGroup,
                    sourceConfig,
                    forcedSubtitleCallback,
                    subtitleTrackLabelProvider,
                ),
            )
        }

        val demuxedSubtitleTracks = mutableListOf<SubtitleTrack>()
        val ignoredSubtitleTracks = mutableListOf<SubtitleTrack>()
        subtitleTracks.forEach {
            // Each mapped track lands in exactly one of the two lists.
            if (hasTrackInConfig(sourceConfig, it)) {
                demuxedSubtitleTracks.add(it)
            } else {
                ignoredSubtitleTracks.add(it)
            }
        }

        // Only config tracks with a null or empty url are added; config tracks that have a url are
        // not part of this result.
        val externalSubtitleTracks = sourceConfig.subtitleTracks.filter {
            it.url.isNullOrEmpty()
        }

        // The first list puts the matched tracks first, then the external ones. The second list
        // holds the ignored tracks.
        return TranslatedSubtitleTracks(
            demuxedSubtitleTracks + externalSubtitleTracks,
            ignoredSubtitleTracks,
        )
    }
}
