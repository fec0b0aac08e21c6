/*
 * Turns a parsed VMAP response into ad item controllers, one per usable ad break. Each break's
 * source config is derived from the original ad source through VmapAdUtils, either pointing at the
 * break's ad tag URL or embedding its inline VAST response. Breaks with neither are dropped after
 * a warning event. The break's opportunity becomes the position string on the ad item. Combined
 * with the sync controller's current duration, it also becomes the scheduled offset of the ad
 * instance.
 */
package com.bitmovin.player.core.vmap

import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.core.ad.AdSourceConfig
import com.bitmovin.player.core.ad.InternalAdItem
import com.bitmovin.player.core.advertising.AdItemController
import com.bitmovin.player.core.dispatch.DispatchListener
import com.bitmovin.player.core.live.SyncController
import com.bitmovin.player.core.vmap.VmapAdUtils.applyAdTag
import com.bitmovin.player.core.vmap.VmapAdUtils.createAdInstance
import com.bitmovin.player.core.vmap.VmapAdUtils.createAdSource
import com.bitmovin.player.core.vmap.VmapAdUtils.getSourceType
import com.bitmovin.player.core.vmap.VmapAdUtils.toOpportunityString
import app.ads.models.VmapResponse

internal class VmapAdBreakMapper(
    private val eventEmitter: DispatchListener,
    private val timeService: SyncController,
) {
    fun mapAdBreaks(vmap: VmapResponse, originalAdSource: AdSourceConfig): List<AdItemController> {
        // Output order follows the VMAP break order, and dropped breaks leave no gap. An ad tag
        // takes precedence over inline VAST data when a break has both.
        return vmap.adBreaks.mapNotNull { adBreak ->
            val ad = adBreak.ad
            // Resolve the sourceConfig which can be either from an ad tag or VAST XML response object
            var sourceConfig = ad?.tag?.let { createAdSource(it, originalAdSource) }
                ?: ad?.vastResponse?.let { applyAdTag(it, originalAdSource) }

            // Warn if ad break contains neither an ad tag nor VAST data
            if (sourceConfig == null) {
                eventEmitter.emit(
                    PlayerEvent.Warning(
                        PlayerWarningCode.AdvertisingGeneral,
                        "Ignoring VMAP ad break, as it does not contain an ad tag nor VAST data.",
                    ),
                )
                return@mapNotNull null
            }

            // Create AdItemController with opportunity and ad
            val opportunity = adBreak.opportunity
            // Throws UnsupportedOperationException for an unsupported opportunity, and the
            // exception propagates out of mapAdBreaks.
            val position = toOpportunityString(opportunity)
            val adSourceType = getSourceType(originalAdSource)

            val adItem = InternalAdItem(sources = listOf(sourceConfig), position = position)
            val adInstance = createAdInstance(
                vmapAdBreak = adBreak,
                duration = timeService.duration,
                isIma = originalAdSource is AdSourceConfig.ImaConfig,
            )

            return@mapNotNull AdItemController(adItem, adSourceType, adInstance)
        }
    }
}
