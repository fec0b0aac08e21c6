/*
 * Ends a drag with a fling along the current grid axis only: it reads the tracked velocity, zeroes
 * the other axis's component, and starts the flings on the supplied scope.
 */
package epg

import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.unit.Velocity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class FlingOnDragEnd(
    val state: ScrollOffsetState,
    val velocityTracker: VelocityTracker,
    val scope: CoroutineScope,
    val direction: State<GridAlignment>,
) : () -> Unit {
    override fun invoke() {
        val dir = direction.value
        val velocity = velocityTracker.calculateVelocity()
        // Example: a tracked velocity of (300, -120) with HORIZONTAL becomes (300, 0).
        val velocityValue = when (dir) {
            GridAlignment.HORIZONTAL -> {
                Velocity(
                    x = velocity.x,
                    y = 0f
                )
            }
            GridAlignment.VERTICAL -> {
                Velocity(
                    x = 0f,
                    y = velocity.y
                )
            }
        }
        // launch is needed because this callback cannot suspend; within the coroutine, flingY
        // starts only after flingX returns.
        scope.launch {
            state.flingX(velocityValue); state.flingY(velocityValue)
        }
    }
}
