package epg

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.input.pointer.util.addPointerInputChange
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The guide's onDrag: records each change for the fling that follows and moves the grid by the
 * drag amount on both axes.
 */
internal class DragGestureHandler(
    val state: ScrollOffsetState,
    val velocityTracker: VelocityTracker,
    val scope: CoroutineScope,
) : (PointerInputChange, Offset) -> Unit {
    override fun invoke(change: PointerInputChange, dragAmount: Offset) {
        velocityTracker.addPointerInputChange(change)
        change.consume()
        scope.launch {
            state.snapOffset(dragAmount)
            state.snapOffsetY(dragAmount)
        }
    }
}
