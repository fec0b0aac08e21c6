/*
 * Suspends while the ScrollOffsetState's vertical translation animates to the given target.
 */
package epg

internal suspend fun ScrollOffsetState.animateOffsetY(
    target: Float,
) {
    translateY.animateTo(target)
}
