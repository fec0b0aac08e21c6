/*
 * Derives the replacement window from the last played ad break alone. The window starts at that
 * break's schedule time and lasts for its replaceContentDuration, both in seconds. A missing
 * duration gives a zero-length window rather than null, so null is returned only for an empty
 * list.
 */
package com.bitmovin.player.core.ads2

import kotlin.time.Duration.Companion.seconds

internal class DefaultReplaceContentDurationPolicy : ReplaceContentDurationPolicy {

    override fun computeReplaceContentDuration(
        playedAdBreaks: List<PlayedAdBreak>,
    ): ReplaceContentDurationResult? {
        val adBreak = playedAdBreaks.lastOrNull()?.adBreak ?: return null

        val replacementStartPosition = adBreak.scheduleTime.seconds
        val replaceDuration = (adBreak
            .replaceContentDuration
            ?: 0.0)
            .seconds

        return ReplaceContentDurationResult(
            replacementStartPosition = replacementStartPosition,
            replaceDuration = replaceDuration,
        )
    }
}
