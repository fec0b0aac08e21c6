package com.bitmovin.player.api.recovery

/**
 * A retry playback action decides what kind of playback retry should be performed.
 */
sealed interface RetryPlaybackAction {

    /**
     * Performs a generic retry of the previously failed playback action.
     */
    data object Retry : RetryPlaybackAction

    /**
     * Skips to the next source.
     */
    data object SkipToNextSource : RetryPlaybackAction

    /**
     * Limits the maximum allowed bitrate of the player.
     *
     * @property maxBitrate the new bitrate limit for the player
     */
    data class LimitBitrate internal constructor (
        val maxBitrate: Int,
    ) : RetryPlaybackAction

    /**
     * Disables decoding of the main content while ads are playing.
     */
    data object DisableMainContentDecodingDuringAds : RetryPlaybackAction

    /** No action shall be executed. */
    data object None : RetryPlaybackAction
}
