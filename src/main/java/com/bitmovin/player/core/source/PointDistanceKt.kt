/*
 * Sums the width and height differences; for example, 1920x1080 against 1280x720 gives
 * 640+360=1000.
 */
package com.bitmovin.player.core.source

import kotlin.math.abs

internal fun Resolution.manhattanDistance(other: Resolution): Int {
    return abs(height - other.height) + abs(width - other.width)
}
