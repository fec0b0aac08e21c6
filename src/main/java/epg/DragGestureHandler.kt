/*
 * Sets up drag handling for the grid: each call creates a new velocity tracker and runs
 * DragGestureCoroutine in a child coroutine scope with the tracker, scroll state and alignment
 * state.
 */
package epg

import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.util.VelocityTracker
import kotlinx.coroutines.coroutineScope

internal suspend fun PointerInputScope.dragGestureHandler(
    context: ScrollOffsetState,
    gridState: State<GridAlignment>,
) {
    val velocityTracker = VelocityTracker()
    coroutineScope(DragGestureCoroutine(this, context, velocityTracker, gridState))
}
