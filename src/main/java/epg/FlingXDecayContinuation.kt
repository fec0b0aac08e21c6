/*
 * Starts a horizontal decay fling on translateX, using the negated x velocity.
 */
package epg

import androidx.compose.animation.core.exponentialDecay
import androidx.compose.ui.unit.Velocity

suspend fun ScrollOffsetState.flingX(velocity: Velocity) =
    translateX.animateDecay(-velocity.x, exponentialDecay())
