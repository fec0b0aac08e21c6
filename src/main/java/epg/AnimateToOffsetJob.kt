package epg

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Animates the grid's scroll offset to ([x], [y]), both axes at once; completes when both end. */
internal class AnimateToOffsetJob(
    private val state: ScrollOffsetState,
    private val x: Float,
    private val y: Float,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scope.launch { state.translateX.animateTo(x) }
        scope.launch { state.translateY.animateTo(y) }
    }
}
