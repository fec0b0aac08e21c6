/*
 * Holds the two translation animatables and republishes their current values and upper bounds as
 * observable bounds state. The lateinit animatables must be assigned before updateBounds runs, or
 * reading them throws.
 */
package epg

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class ScrollOffsetState(val initialOffset: (Any?) -> Unit) {
    lateinit var translateX: Animatable<Float, AnimationVector1D>
    lateinit var translateY: Animatable<Float, AnimationVector1D>
    lateinit var positionProvider: PositionProvider
    val boundsState: MutableState<OffsetBounds?> = mutableStateOf(null)
    val bounds: OffsetBounds?
        get() = boundsState.value

    // Publishes the current translation and its upper bounds, unless they are unchanged
    fun updateBounds() {
        // On the first call bounds is still null, so the state is always written.
        if (bounds != null &&
            translateX.value == bounds?.minX &&
            translateY.value == bounds?.minY &&
            translateX.upperBound == bounds?.maxX &&
            translateY.upperBound == bounds?.maxY
        ) {
            return
        }
        val minX = translateX.value
        val minY = translateY.value
        // An animatable without an upper bound reports null, which is published here as 0.
        val maxX = translateX.upperBound ?: 0f
        val maxY = translateY.upperBound ?: 0f
        boundsState.value = OffsetBounds(minX, minY, maxX, maxY)
    }
}
