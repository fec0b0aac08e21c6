package epg

/**
 * The grid's scroll translation (minX, minY) and the upper bounds of its two animations
 * (maxX, maxY), as ScrollOffsetState.updateBounds publishes them.
 */
data class OffsetBounds(val minX: Float, val minY: Float, val maxX: Float, val maxY: Float)
