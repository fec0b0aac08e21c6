/*
 * Holds one retry playback callback, and two configs count as equal, hash alike and print alike
 * just when their callbacks do.
 */
package com.bitmovin.player.api.recovery

/**
 * A set of parameters to configure how failed playbacks are retried.
 */
class RetryPlaybackConfig constructor (
    val retryPlaybackCallback: RetryPlaybackCallback
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing exact classes returns false for null or any other type before the cast below.
        if (RetryPlaybackConfig::class.java != other?.javaClass) return false
        other as RetryPlaybackConfig
        return retryPlaybackCallback == other.retryPlaybackCallback
    }

    override fun hashCode(): Int = retryPlaybackCallback.hashCode()

    override fun toString(): String = "RetryPlaybackConfig(retryPlaybackCallback=$retryPlaybackCallback)"
}
