/*
 * Starts a vertical decay fling on translateY, using the negated y velocity.
 */
package epg

import androidx.compose.animation.core.exponentialDecay
import androidx.compose.ui.unit.Velocity

suspend fun ScrollOffsetState.flingY(velocity: Velocity) =
    translateY.animateDecay(-velocity.y, exponentialDecay())
