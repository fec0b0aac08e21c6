/*
 * Animates the guide state by a fixed item delta: 48 when moving forward and 40 otherwise.
 */
package epg

import kotlinx.coroutines.CoroutineScope

internal class ScrollCoroutine(
    val state: ProgramGuideState,
    val forward: Boolean,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val delta: Int = if (forward) 48 else 40
        state.animateToItem(delta)
    }
}
