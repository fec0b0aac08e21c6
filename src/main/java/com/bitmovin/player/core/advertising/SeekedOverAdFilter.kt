/*
 * Narrows the ad items that a seek jumped over. It keeps only items whose current ad is of the
 * checked kind and is flagged to play when seeked over. If no item is of that kind, the input list
 * is returned unchanged.
 */
package com.bitmovin.player.core.advertising

import com.bitmovin.player.api.advertising.SeekedOverContext

internal class SeekedOverAdFilter : SeekedOverFilter {
    override fun filterSeekedOver(
        adItems: List<AdItemController>,
        seekedOverContext: SeekedOverContext,
    ): List<AdItemController> {
        val adBreaks = adItems.filter { it.isCurrentAdOfKind() }
        if (adBreaks.isEmpty()) return adItems

        val skippedPlayOnSeekedAdBreaks = adBreaks
            .filter {
                val adItem = it.adItemFlow.value
                adItem.playOnSeekedOver
            }

        // For example, matching items A, B and C with only A and B flagged yield [B]. If none is
        // flagged, the result is empty.
        return skippedPlayOnSeekedAdBreaks.takeLast(1)
    }
}
