/*
 * Maps each scheduled ad item to its IMA ads manager, and every method is synchronized on the
 * holder so puts, reads and destroys from different threads do not interleave. Storing a second
 * manager for the same item replaces the entry without destroying the earlier one.
 */
package com.bitmovin.player.core.ima

import com.bitmovin.player.core.advertising.AdItemController
import com.google.ads.interactivemedia.v3.api.AdsManager

internal class DefaultAdsManagerHolder : AdsManagerHolder {
    private val adsManagers = mutableMapOf<AdItemController, AdsManager>()

    @Synchronized
    override fun putAdsManager(scheduledAdItem: AdItemController, adsManager: AdsManager) {
        adsManagers[scheduledAdItem] = adsManager
    }

    @Synchronized
    override fun getAdsManager(scheduledAdItem: AdItemController): AdsManager? {
        return adsManagers[scheduledAdItem]
    }

    // Removes the ads manager of this ad item and destroys it.
    @Synchronized
    override fun destroyAdsManager(scheduledAdItem: AdItemController) {
        adsManagers.remove(scheduledAdItem)?.destroy()
    }

    @Synchronized
    override fun dispose() {
        // Destroys each remaining manager before clearing, so none outlives the holder.
        adsManagers.values.forEach { it.destroy() }
        adsManagers.clear()
    }
}
