/*
 * Mutable holder whose fields default to zero duration, not a gap, and no tile.
 */
package com.bitmovin.player.core.session2

internal data class SegmentData(
    public var duration: Double = 0.0,
    public var isGap: Boolean = false,
    public var tile: ImageTile? = null
)
