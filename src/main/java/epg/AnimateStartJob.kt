/*
 * Suspends while the ScrollOffsetState's horizontal translation animates to the given target.
 */
package epg

internal suspend fun ScrollOffsetState.animateOffsetX(
    target: Float,
) {
    translateX.animateTo(target)
}
