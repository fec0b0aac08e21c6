/*
 * Scrolls the guide state to the slot that currentSlot() returns when run as a coroutine block.
 */
package epg

import kotlinx.coroutines.CoroutineScope

internal class ResetScrollCoroutine(
    val state: ProgramGuideState,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        state.scrollToSlot(currentSlot())
    }
}
