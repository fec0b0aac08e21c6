/*
 * Runs the grid's drag handling inside a pointer-input coroutine. Each call builds a release
 * callback and a per-drag handler that share one ScrollOffsetState, VelocityTracker and the given
 * CoroutineScope, then passes both to Compose's drag detection.
 */
package epg

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.util.VelocityTracker
import kotlinx.coroutines.CoroutineScope

internal class DragGestureCoroutine(
    val pointerScope: PointerInputScope,
    val state: ScrollOffsetState,
    val velocityTracker: VelocityTracker,
    val direction: State<GridAlignment>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val onDragEnd = FlingOnDragEnd(
            state = state,
            velocityTracker = velocityTracker,
            scope = scope,
            direction = direction
        )
        val detectDragGestures = DragGestureHandler(
            state = state,
            velocityTracker = velocityTracker,
            scope = scope
        )
        // Suspends while the pointer scope stays active, calling onDrag for each movement and
        // onDragEnd on release.
        pointerScope.detectDragGestures(onDragEnd = onDragEnd, onDrag = detectDragGestures)
    }
}
