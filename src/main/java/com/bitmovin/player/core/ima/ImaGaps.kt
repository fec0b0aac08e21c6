package com.bitmovin.player.core.ima

import com.bitmovin.player.api.advertising.AdTagType
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.core.advertising.AdItemController
import com.bitmovin.player.core.advertising.CompanionAdContainer
import com.bitmovin.player.core.ads.PlayerWrapper
import com.google.ads.interactivemedia.v3.api.AdsManager
import com.google.ads.interactivemedia.v3.api.CompanionAdSlot
import com.bitmovin.player.core.advertising.InlineAdSource

// Written from their callers: the IMA types that the IMA ad path names and the tree lacks, and the names under which
// the IMA files know the tree's types.

/** The IMA ad sessions of the ad items, by ad item id: each item's ads manager feeds its session's flows. */
internal interface AdEventRelayProvider : Disposable {
    fun getSession(adItemId: String): AdsStreamProvider

    fun registerAdsManager(adItemId: String, adsManager: AdsManager)
}

/** The ads managers of the ad items, as [DefaultAdsManagerHolder] keeps them; the IMA parts reach them as [AdsManagerHandler]. */
internal interface AdsManagerHolder : AdsManagerHandler {
    fun putAdsManager(scheduledAdItem: AdItemController, adsManager: AdsManager)

    fun destroyAdsManager(scheduledAdItem: AdItemController)

    override fun attachAdsManager(adItem: AdItemController, adsManager: AdsManager) = putAdsManager(adItem, adsManager)

    override fun detachAdsManager(adItem: AdItemController) = destroyAdsManager(adItem)
}

/** Writes an inline VAST response as the XML string that IMA takes as an ads response. */
internal typealias AdsStringifier = VastResponseMapper

/**
 * The inline VAST document of an IMA item's source, as IMA takes it. The source holds the parsed VAST model
 * (app.ads.models.VastResponse), which keeps no XML elements, so there is none: the item is requested by its tag.
 */
internal fun InlineAdSource.VastAdSource.getVastResponse(): vast.VastResponse? = null

/** The IMA ad loader (the ads manager of the ad items' IMA requests). */
internal typealias ImaAdsController = ImaAdsManager

internal typealias ImaAdEventRelayProvider = AdEventRelayProvider

internal typealias ImaAdBreakTranslator = AdBreakHandler

internal typealias ImaAdsComponentsProvider = AdsManagerHandler

internal typealias ImaAdLoaderProvider = AdsLoaderController

/** The IMA ad break of an ad item. */
internal typealias ImaAdBreak = DefaultImaAdBreak

/** The ad config of an IMA ad item: its break's id, position and tags, the current source's tag as [type]. */
internal typealias ImaAdConfig = AdBreakConfigBase

internal fun ImaAdBreakConfig(ad: AdItemController, type: AdTagType?): ImaAdConfig = AdBreakConfigBase(ad, type)

/** Whether the ads manager plays a VMAP's ad breaks at their cue points. */
internal val AdsManager.isVmap: Boolean
    get() = adCuePoints.isNotEmpty()

internal object AdsManagerUtils {
    /**
     * Whether the ads manager plays a single ad request's ads (VAST) and can be destroyed once they are played;
     * a VMAP's ads manager stays for its later breaks.
     */
    fun isDestroyable(adsManager: AdsManager?): Boolean = adsManager != null && adsManager.adCuePoints.isEmpty()
}

/** One IMA companion slot in each companion container. */
internal fun List<CompanionAdContainer>.createCompanionSlots(factory: ImaComponentFactory): List<CompanionAdSlot> =
    map { factory.createCompanionAdSlot(it.container) }

/** The volume (0 to 100) that IMA asks the ad player for: the ad player's own. */
internal val PlayerWrapper.volume: Int
    get() = getVolume()
