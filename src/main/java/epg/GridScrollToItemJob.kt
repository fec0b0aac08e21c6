/*
 * Animates the grid to item 88 when expanded, otherwise to item 48.
 */
package epg

internal suspend fun GridLayoutState.scrollToItem(
    expanded: Boolean,
) = animateToItem(if (expanded) 88 else 48)
