package com.bitmovin.player.core.tracks

import androidx.media3.common.TrackGroup
import com.bitmovin.player.core.playback.PlayerState2

/**
 * Support checks go to NoOpCallback together with the config service, the group and the track
 * index.
 */
internal class TrackGroupFilter(private val configService: PlayerState2) : TrackGroupSupportChecker {
    override fun isTrackSupported(trackGroup: TrackGroup, groupIndex: Int, trackIndex: Int): Boolean {
        return NoOpCallback.isTrackSupported(configService, trackGroup, groupIndex, trackIndex)
    }
}
