package com.bitmovin.player.core.audio

import androidx.media3.common.TrackGroup

/**
 * The audio track ids of a source's track groups: the id a group is shown under, and the group of an
 * id (null when no group has it).
 */
internal interface TrackRules {
    fun findTrackGroup(trackId: String): TrackGroup?

    fun getTrackId(trackGroup: TrackGroup): String
}
