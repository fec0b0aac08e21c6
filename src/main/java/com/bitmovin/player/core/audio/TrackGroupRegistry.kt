/*
 * Gives each track group a stable string id and looks groups up by that id, with a single map from
 * group to id as the only state.
 */
package com.bitmovin.player.core.audio

import androidx.media3.common.TrackGroup

// Assigns sequential ids to track groups, starting at 0
internal class TrackGroupRegistry : TrackRules {
    private val trackIds = mutableMapOf<TrackGroup, String>()
    private var idCounter = 0
    private val nextId: () -> String = { (idCounter++).toString() }

    /**
     * Linear search over all entries; returns null for an id that was never handed out.
     */
    override fun findTrackGroup(trackId: String): TrackGroup? =
        trackIds.toList().find { (_, id) ->
            id == trackId
        }?.first

    /**
     * The first call for a group stores the next counter value; later calls for the same group
     * return that stored id.
     */
    override fun getTrackId(trackGroup: TrackGroup): String =
        trackIds.getOrPut(trackGroup, nextId)
}
