/*
 * Runs a ScrollToOffsetJob on the scroll state with the given initial offset, inside a child
 * coroutine scope.
 */
package epg

import kotlinx.coroutines.coroutineScope

internal suspend fun ScrollOffsetState.resetOffset(
    initialOffset: Long,
) {
    coroutineScope(ScrollToOffsetJob(this, initialOffset))
}
