/*
 * Exposes a player's playback state as a Flow of state values, and converts a time within a
 * segment into seconds since the segment's start.
 */
package com.bitmovin.player.core.interstitial3

import com.bitmovin.player.core.drm2.PlayerApi
import com.bitmovin.player.core.live.TimeSegment
import com.bitmovin.player.core.source.TimeConverter
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Subtracts segment.startTime before converting, so the result is relative to the segment and not
 * to the time origin.
 */
private fun elapsedSeconds(segment: TimeSegment, time: Long): Double =
    TimeConverter.toSeconds(time - segment.startTime)

fun getElapsedSeconds(segment: TimeSegment, time: Long): Double = elapsedSeconds(segment, time)

fun playbackStateFlow(player: PlayerApi): Flow<Int> = createPlaybackStateFlow(player)

// Emits the current playback state first, then every change until the collector is cancelled.
private fun createPlaybackStateFlow(player: PlayerApi): Flow<Int> =
    callbackFlow {
        val scope = this
        val playbackState = player.playbackState
        scope.send(playbackState)
        val listener = PlaybackStateListener(scope)
        player.addListener(listener)
        // callbackFlow requires awaitClose to keep the producer open, and it unregisters the
        // listener once the collector cancels.
        awaitClose { player.removeListener(listener) }
    }
