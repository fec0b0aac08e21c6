package com.bitmovin.player.api.recovery

/** Decides what the player does after a playback error: retry, skip to the next source, limit the bitrate or nothing. */
fun interface RetryPlaybackCallback {
    fun onPlaybackError(retryPlaybackContext: RetryPlaybackContext): RetryPlaybackAction
}
