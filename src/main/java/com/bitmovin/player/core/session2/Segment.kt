/*
 * Immutable record of one segment: start, duration, gap flag, URI and optional tile.
 */
package com.bitmovin.player.core.session2

internal data class Segment(
    public val startTime: Double,
    public val duration: Double,
    public val isGap: Boolean,
    public val uri: String,
    public val tile: ImageTile?,
)
