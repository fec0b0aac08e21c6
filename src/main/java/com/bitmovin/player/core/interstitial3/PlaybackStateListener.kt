/*
 * Forwards each playback-state change into the producer with trySend, which never suspends the
 * player callback.
 */
package com.bitmovin.player.core.interstitial3

import androidx.media3.common.Player
import kotlinx.coroutines.channels.ProducerScope

class PlaybackStateListener(
    private val scope: ProducerScope<Int>,
) : Player.Listener {
    override fun onPlaybackStateChanged(playbackState: Int) {
        scope.trySend(playbackState)
    }
}
