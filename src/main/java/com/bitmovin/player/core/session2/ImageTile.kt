/*
 * Describes one tile by resolution, a pair of ints for layout, and duration.
 */
package com.bitmovin.player.core.session2

import com.bitmovin.player.core.source.Resolution

internal data class ImageTile(
    public val resolution: Resolution,
    public val layout: Pair<Int, Int>,
    public val duration: Double,
)
