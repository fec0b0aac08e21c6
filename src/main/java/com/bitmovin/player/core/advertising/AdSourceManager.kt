/*
 * Turns ad items and ad players into per-handler ad components, choosing the factory by the type
 * of an item's first source. findAdBreak yields an AdItemController, or null when there is no
 * source or no IMA factory for an IMA source. The two map builders key components by
 * AdHandlerType. They add the Ima entry only when imaAdFactory is present, and always add the
 * Bitmovin and Interstitial entries. dispose releases only the IMA factory.
 */
package com.bitmovin.player.core.advertising

import com.bitmovin.player.core.ad.InternalAdItem
import com.bitmovin.player.core.ad.AdSourceConfig
import com.bitmovin.player.core.ads.PlayerWrapper
import com.bitmovin.player.core.ads2.ComponentFactories
import com.bitmovin.player.core.dispatch.DispatchListener
import com.bitmovin.player.core.dispatch.emitContextuallyUnsupported
import com.bitmovin.player.core.ima.AdsComponentFactory
import com.bitmovin.player.core.interstitial.AdLoader

/**
 * Creates the ad breaks and the per source type ad components (Bitmovin, IMA and interstitial) from the matching
 * factories. IMA is only supported if an IMA factory is given.
 */
internal class AdSourceManager(
    private val eventEmitter: DispatchListener,
    private val bitmovinAdvertisingFactory: ComponentFactories,
    private val imaAdFactory: AdsComponentFactory?,
    private val interstitialAdvertisingFactory: AdLoader,
) : AdBreakStore {

    /**
     * Only the first source decides the factory; any further sources in the item are ignored here.
     */
    override fun findAdBreak(adItem: InternalAdItem): AdItemController? {
        return when (adItem.sources.firstOrNull()) {
            is AdSourceConfig.ProgressiveConfig,
            is AdSourceConfig.BitmovinConfig,
            -> {
                bitmovinAdvertisingFactory.create(adItem)
            }

            is AdSourceConfig.InterstitialConfig -> {
                interstitialAdvertisingFactory.loadAd(adItem)
            }

            is AdSourceConfig.DefaultImaConfig -> {
                // A missing IMA factory is reported through emitContextuallyUnsupported and
                // answered with null rather than an exception, so the caller must handle a null ad
                // break.
                val imaAdItemSource = imaAdFactory
                if (imaAdItemSource == null) {
                    eventEmitter.emitContextuallyUnsupported(
                        "Cannot schedule Ads of source type IMA without the IMA SDK. ",
                    )
                    null
                } else {
                    imaAdItemSource.createAdBreak(adItem)
                }
            }

            null,
            -> null
        }
    }

    /**
     * The result holds two or three entries, depending on whether imaAdFactory is set. Values are
     * typed Any, so callers cast by key.
     */
    override fun getAdBreaksOf(
        videoAdPlayer: PlayerWrapper,
    ): Map<AdHandlerType, Any> = buildMap {
        imaAdFactory?.let { put(AdHandlerType.Ima, it.createAdSource(videoAdPlayer)) }

        // The same player serves both Bitmovin and interstitial ads
        val interstitialPlayer = bitmovinAdvertisingFactory.create(videoAdPlayer)
        // Both keys point to the same instance, so anything done through one entry is seen through
        // the other.
        put(AdHandlerType.Bitmovin, interstitialPlayer)
        put(AdHandlerType.Interstitial, interstitialPlayer)
    }

    /**
     * Unlike getAdBreaksOf, the interstitial entry here is the loader's parser, not a player-based
     * component, and values may be null.
     */
    override fun getAdBreaksFor(
        videoAdPlayer: PlayerWrapper,
        adSchedule: AdQueue,
    ): Map<AdHandlerType, Any?> = buildMap {
        imaAdFactory?.let { put(AdHandlerType.Ima, it.createAdSink(videoAdPlayer)) }

        val bitmovinSink = bitmovinAdvertisingFactory.create(adSchedule)
        put(AdHandlerType.Bitmovin, bitmovinSink)

        val interstitialSource = interstitialAdvertisingFactory.parser
        put(AdHandlerType.Interstitial, interstitialSource)
    }

    override fun dispose() {
        imaAdFactory?.dispose()
    }
}
