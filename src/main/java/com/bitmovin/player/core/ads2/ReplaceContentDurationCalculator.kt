/*
 * Works out which span of main content a list of played ad breaks replaces, starting at the first
 * break's schedule time. Each break adds the fixed length from its item's policy to a running end
 * position. A break scheduled after that running end first moves the end up to its own schedule
 * time, so gaps between breaks fall inside the span. An empty list gives null.
 */
package com.bitmovin.player.core.ads2

import com.bitmovin.player.core.ad.DurationPolicy
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

internal class ReplaceContentDurationCalculator : ReplaceContentDurationPolicy {
    override fun computeReplaceContentDuration(playedAdBreaks: List<PlayedAdBreak>): ReplaceContentDurationResult? {
        val firstAdBreak = playedAdBreaks.firstOrNull() ?: return null

        val replacementEndPosition = playedAdBreaks.drop(1).fold(
            initial = firstAdBreak.adBreak.scheduleTime.seconds + firstAdBreak.replacedDuration,
        ) { replaceEndPosition, playedAdBreak ->
            var newReplaceEndPosition = replaceEndPosition

            val scheduleTime = playedAdBreak.adBreak.scheduleTime.seconds

            // Example: a first break at 10s replacing 5s ends at 15s, and a next break at 30s
            // jumps to 30s and ends at 35s. The result is start 10s and duration 25s; a next break
            // at 12s would instead chain on to end at 20s.
            if (newReplaceEndPosition - scheduleTime < Duration.ZERO) {
                newReplaceEndPosition = scheduleTime
            }

            newReplaceEndPosition + playedAdBreak.replacedDuration
        }

        val replacementStartPosition = firstAdBreak.adBreak.scheduleTime.seconds
        return ReplaceContentDurationResult(
            replacementStartPosition = replacementStartPosition,
            replaceDuration = replacementEndPosition - replacementStartPosition,
        )
    }

    /** The content a played break replaces, by its item's policy: a fixed length whatever was played. */
    private val PlayedAdBreak.replacedDuration: Duration
        get() = when (val policy = scheduledAdItem.adItemFlow.value.replaceContentDuration) {
            is DurationPolicy.FixedDuration -> policy.itemLength
        }
}
