/*
 * Turns an interstitial ad item into an AdItemController holding a placeholder ad break with no
 * ads, and hands out the loader that later fills that break in. loadAd only schedules. getParser
 * builds a new InterstitialAdLoader from the same scope, time service, asset loader, config and
 * callback on every call.
 */
package com.bitmovin.player.core.interstitial

import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.core.ad.DefaultAdBreak
import com.bitmovin.player.core.ad.InternalAdItem
import com.bitmovin.player.core.ad.AdSourceConfig
import com.bitmovin.player.core.advertising.AdItemController
import com.bitmovin.player.core.advertising.AdHandlerType
import com.bitmovin.player.core.advertising.parseAdOffset
import com.bitmovin.player.core.ads2.BitmovinAdCallback
import com.bitmovin.player.core.dispatch.DispatchListener
import com.bitmovin.player.core.live.SyncController
import com.bitmovin.player.core.session.CoroutineScopeProvider
import kotlin.time.DurationUnit

/**
 * [AdLoader] for HLS Interstitials.
 * 
 * This factory creates [AdItemController] instances from [InternalAdItem] configurations
 * and provides an [InterstitialAdLoader] that loads them.
 */
internal class InterstitialAdItemFactory(
    private val coroutineScope: CoroutineScopeProvider,
    private val timeService: SyncController,
    private val eventEmitter: DispatchListener,
    private val assetListLoader: AssetLoader,
    private val playerConfig: PlayerConfig,
    private val bitmovinAdCallback: BitmovinAdCallback
) : AdLoader {

    override fun loadAd(adItem: InternalAdItem): AdItemController {
        // Precondition: the first source must be an InterstitialConfig, or the cast throws
        // ClassCastException; any further sources are ignored.
        val config = adItem.sources.first() as AdSourceConfig.InterstitialConfig
        
        // If the offset can't be parsed against the current duration, the break is scheduled at
        // positive infinity. A replaceContentDuration of 30 s becomes 30.0, and an absent one
        // stays null.
        val scheduledAdBreak = DefaultAdBreak(
            id = config.id,
            scheduleTime = adItem.parseAdOffset(timeService.duration) ?: Double.POSITIVE_INFINITY,
            ads = emptyList(),
            replaceContentDuration = adItem.replaceContentDuration.getOrNull()?.toDouble(DurationUnit.SECONDS)
        )
        return AdItemController(
            adItem,
            AdHandlerType.Interstitial,
            scheduledAdBreak
        )
    }

    override fun getParser(): InterstitialAdLoader {
        return InterstitialAdLoader(
            coroutineScope,
            eventEmitter,
            timeService,
            assetListLoader,
            playerConfig,
            bitmovinAdCallback
        )
    }
}
