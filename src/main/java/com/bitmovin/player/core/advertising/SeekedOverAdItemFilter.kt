/*
 * Lets an app callback choose which seeked-over ads to play, by turning controllers into public ad
 * items and mapping the chosen items back.
 */
package com.bitmovin.player.core.advertising

import com.bitmovin.player.api.advertising.SeekedOverContext
import com.bitmovin.player.api.advertising.ShouldPlaySeekedOverAdItemsCallback

internal class SeekedOverAdItemFilter(
    private val shouldPlaySeekedOverAdItemsCallback: ShouldPlaySeekedOverAdItemsCallback,
) : SeekedOverFilter {
    override fun filterSeekedOver(
        adItems: List<AdItemController>,
        seekedOverContext: SeekedOverContext,
    ): List<AdItemController> {
        // Keys are each controller's current ad item, so controllers with equal items collapse to
        // the last one.
        val adItemForController = adItems.associateBy { AdMapper.toAdItem(it.adItemFlow.value) }
        val resultAdItems = shouldPlaySeekedOverAdItemsCallback.shouldPlaySeekedOverAdItems(
            adItemForController.keys.toList(),
            seekedOverContext,
        )
        // Returned items that are not in the map are dropped, and the result keeps the callback's
        // order.
        return resultAdItems.mapNotNull { adItemForController[it] }
    }
}
