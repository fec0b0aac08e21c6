/*
 * Treats Play, Playing and Stalled as active; all other states are not.
 */
package com.bitmovin.player.core.playback2

internal fun PlaybackState.isActiveState(): Boolean =
    this in listOf(PlaybackState.Play, PlaybackState.Playing, PlaybackState.Stalled)
