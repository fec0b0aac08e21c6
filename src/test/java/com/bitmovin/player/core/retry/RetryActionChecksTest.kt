/*
 * Checks isRetryActionAllowed, which takes a proposed recovery action and the list of actions
 * already taken, and answers whether recovery may take it. The allowed helper turns the vararg
 * history into that list. Retry and DisableMainContentDecodingDuringAds are refused once they are
 * in the history. A LimitBitrate must be strictly below every earlier limit. None and
 * SkipToNextSource pass whatever came before.
 */
package com.bitmovin.player.core.retry

import com.bitmovin.player.api.recovery.RetryPlaybackAction
import com.bitmovin.player.api.recovery.RetryPlaybackAction.DisableMainContentDecodingDuringAds
import com.bitmovin.player.api.recovery.RetryPlaybackAction.LimitBitrate
import com.bitmovin.player.api.recovery.RetryPlaybackAction.None
import com.bitmovin.player.api.recovery.RetryPlaybackAction.Retry
import com.bitmovin.player.api.recovery.RetryPlaybackAction.SkipToNextSource
import org.junit.Assert.assertEquals
import org.junit.Test

// The rule that the player's error recovery applies to the action the app's retry callback returns
// for a playback error (e.g. an HTTP error on a segment), given the actions already attempted for it.
class RetryActionChecksTest {
    private fun allowed(action: RetryPlaybackAction, vararg previous: RetryPlaybackAction) =
        isRetryActionAllowed(action, previous.toList())

    @Test
    fun retryAndDisablingDecodingAreAllowedOnceEach() {
        // Retry after only a LimitBitrate passes, but not once Retry is in the history. Disabling
        // decoding passes after a Retry, but not after itself.
        assertEquals(
            listOf(true, false, true, false),
            listOf(
                allowed(Retry, LimitBitrate(2_000_000)),
                allowed(Retry, SkipToNextSource, Retry),
                allowed(DisableMainContentDecodingDuringAds, Retry),
                allowed(DisableMainContentDecodingDuringAds, DisableMainContentDecodingDuringAds),
            ),
        )
    }

    @Test
    fun aBitrateLimitMustBeBelowEveryEarlierLimit() {
        // 2,000,000 passes with no earlier limit. 1,500,000 is below both 3,000,000 and 2,000,000.
        // An equal 2,000,000 fails. 2,500,000 fails because it is not below 2,000,000, even though
        // it is below 3,000,000.
        assertEquals(
            listOf(true, true, false, false),
            listOf(
                allowed(LimitBitrate(2_000_000), Retry),
                allowed(LimitBitrate(1_500_000), LimitBitrate(3_000_000), LimitBitrate(2_000_000)),
                allowed(LimitBitrate(2_000_000), LimitBitrate(2_000_000)),
                allowed(LimitBitrate(2_500_000), LimitBitrate(3_000_000), LimitBitrate(2_000_000)),
            ),
        )
    }

    @Test
    fun noneAndSkippingAreAlwaysAllowed() {
        // None passes even after None and Retry, and SkipToNextSource passes after itself.
        assertEquals(listOf(true, true), listOf(allowed(None, None, Retry), allowed(SkipToNextSource, SkipToNextSource)))
    }
}
