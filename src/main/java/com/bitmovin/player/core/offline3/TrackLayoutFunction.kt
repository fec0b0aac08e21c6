/*
 * One function object whose behaviour depends on kind: 0 and 1 pass items and a TrackState to two
 * OfflineTrackSynchronizer checks, and any other value places Compose placeables at their offsets.
 */
package com.bitmovin.player.core.offline3

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.Placeable
import com.bitmovin.player.core.storage.TrackState

internal class TrackLayoutFunction(val items: List<*>, val kind: Int) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        return when (kind) {
            // A p1 that is not a TrackState throws ClassCastException.
            0 -> OfflineTrackSynchronizer.overriddenContainsTrack(items, p1 as TrackState)
            1 -> OfflineTrackSynchronizer.overriddenContainsTrack2(items, p1 as TrackState)
            else -> {
                // This branch returns Unit and expects items to hold placeable lists paired with
                // offsets.
                val placementScope = p1 as Placeable.PlacementScope

                @Suppress("UNCHECKED_CAST")
                (items as List<Pair<List<Placeable>, Offset>>).forEach { formatSourcePair ->
                    val placeables = formatSourcePair.first
                    val offset = formatSourcePair.second

                    placeables.forEach { placeable ->
                        with(placementScope) {
                            // Offsets are truncated, so 12.7 becomes 12, and placeRelative mirrors
                            // the x position in right-to-left layouts.
                            placeable.placeRelative(offset.x.toInt(), offset.y.toInt())
                        }
                    }
                }
            }
        }
    }
}
