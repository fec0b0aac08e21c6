package com.bitmovin.player.core.tracks

import androidx.media3.common.C
import androidx.media3.common.TrackGroup
import com.bitmovin.player.core.formats.includes
import com.bitmovin.player.core.playback.PlayerConfigService

/**
 * True when a track is filtered out: the player config's audio filter (for an audio group) or video filter
 * does not include the support level its renderer gives the track.
 */
internal class TrackGroupFilter(private val configService: PlayerConfigService) : TrackGroupSupportChecker {
    override fun isTrackSupported(trackGroup: TrackGroup, trackIndex: Int, formatSupport: Int): Boolean {
        val playbackConfig = configService.config.playbackConfig
        val mediaFilter = if (trackGroup.type == C.TRACK_TYPE_AUDIO) playbackConfig.audioFilter else playbackConfig.videoFilter
        return !mediaFilter.includes(formatSupport)
    }
}
