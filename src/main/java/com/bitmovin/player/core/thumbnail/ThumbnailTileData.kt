/*
 * Holds a thumbnail image's resolution and its tile counts across and down.
 */
package com.bitmovin.player.core.thumbnail

import com.bitmovin.player.core.source.Resolution

internal data class ThumbnailTileData(
    val resolution: Resolution,
    val numberHorizontalTiles: Int,
    val numberVerticalTiles: Int
)
