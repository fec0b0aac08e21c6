/*
 * Instantly shifts the horizontal translation by subtracting the offset's x; the y component is
 * ignored.
 */
package epg

import androidx.compose.ui.geometry.Offset

internal suspend fun ScrollOffsetState.snapOffset(
    offset: Offset,
) {
    translateX.snapTo(translateX.value - offset.x)
}
