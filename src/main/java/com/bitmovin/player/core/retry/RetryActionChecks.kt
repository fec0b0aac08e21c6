/*
 * Decides whether a retry action may be used, given the actions already tried. Retry and
 * DisableMainContentDecodingDuringAds may each be used once, while None and SkipToNextSource are
 * always allowed.
 */
package com.bitmovin.player.core.retry

import com.bitmovin.player.api.recovery.RetryPlaybackAction

internal fun isRetryActionAllowed(
    action: RetryPlaybackAction,
    previousActions: List<RetryPlaybackAction>,
): Boolean {
    return when (action) {
        RetryPlaybackAction.Retry,
        RetryPlaybackAction.DisableMainContentDecodingDuringAds,
        -> {
            action !in previousActions
        }

        is RetryPlaybackAction.LimitBitrate -> {
            // A bitrate limit is only allowed when it is below every earlier limit
            previousActions.none {
                // Example: after LimitBitrate(2000000), LimitBitrate(1500000) is allowed, but
                // LimitBitrate(2000000) again is not, because an equal earlier limit also blocks
                // it.
                it is RetryPlaybackAction.LimitBitrate && it.maxBitrate <= action.maxBitrate
            }
        }
        RetryPlaybackAction.None, RetryPlaybackAction.SkipToNextSource -> true
    }
}
