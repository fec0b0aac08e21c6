/*
 * Moves translateY at once, without animation, by minus the offset's y: a value of 300 and a y of
 * 20 give 280.
 */
package epg

import androidx.compose.ui.geometry.Offset

suspend fun ScrollOffsetState.snapOffsetY(offsetY: Offset) = translateY.snapTo(translateY.value - offsetY.y)
