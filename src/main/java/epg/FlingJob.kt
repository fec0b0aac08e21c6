/*
 * Runs a FlingScrollJob on the scroll state in a child scope, passing velocityRef's current value
 * as its initialOffset.
 */
package epg

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.coroutineScope

internal suspend fun ScrollOffsetState.fling(
    velocityRef: Ref.LongRef,
) {
    coroutineScope(FlingScrollJob(this, initialOffset = velocityRef.element))
}
