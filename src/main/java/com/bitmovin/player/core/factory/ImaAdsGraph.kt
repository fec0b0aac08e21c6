package com.bitmovin.player.core.factory

import android.content.Context
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.core.ad.InternalAdItem
import com.bitmovin.player.core.ad.SourceConfig2
import com.bitmovin.player.core.ads.PlayerWrapper
import com.bitmovin.player.core.ads2.ComponentFactories
import com.bitmovin.player.core.advertising.AdBreakStore
import com.bitmovin.player.core.advertising.AdItemController
import com.bitmovin.player.core.advertising.AdQueue
import com.bitmovin.player.core.advertising.AdSourceType2
import com.bitmovin.player.core.advertising.InternalAdConfig
import com.bitmovin.player.core.advertising.ObservableViewGroup
import com.bitmovin.player.core.deficiency.DeficiencyService
import com.bitmovin.player.core.di.EventDependencyFactories
import com.bitmovin.player.core.dispatch.DispatchListener
import com.bitmovin.player.core.dispatch.emitContextuallyUnsupported
import com.bitmovin.player.core.ima.AdsComponentFactory
import com.bitmovin.player.core.ima.AdsControllerFactory
import com.bitmovin.player.core.ima.AdsLoaderController
import com.bitmovin.player.core.ima.AdsHandlerFactory
import com.bitmovin.player.core.ima.AdsModuleFactory
import com.bitmovin.player.core.ima.AdsObjectProvider
import com.bitmovin.player.core.ima.AdsSessionProvider
import com.bitmovin.player.core.ima.DefaultAdsManagerHolder
import com.bitmovin.player.core.ima.ImaAvailability
import com.bitmovin.player.core.ima.createImaSettings
import com.bitmovin.player.core.live.SyncController
import com.bitmovin.player.core.live.SyncSource
import com.bitmovin.player.core.playback.PlaybackController
import com.bitmovin.player.core.session.CoroutineScopeProvider
import com.bitmovin.player.core.state.PlaybackStateSource

/**
 * The ad breaks of a playback session's ad items by the kind of their first source, as AdSourceManager (the first
 * commit's ad break store) finds them: Bitmovin and progressive items by the SDK's own ad factory, Ima items by IMA's
 * factory ([imaAds], created as the first commit's binding factories create it). AdSourceManager itself stays out:
 * it takes the HLS interstitial loader, which is out of the build, so Interstitial items find no break here.
 */
internal class ImaAdBreakStore(
    private val eventEmitter: DispatchListener,
    private val bitmovinAds: ComponentFactories,
    private val imaAds: AdsComponentFactory?,
    private val imaAdsLoader: AdsLoaderController?,
) : AdBreakStore {
    override fun findAdBreak(adItem: InternalAdItem): AdItemController? = when (adItem.sources.firstOrNull()) {
        is SourceConfig2.ProgressiveConfig, is SourceConfig2.BitmovinConfig -> bitmovinAds.create(adItem)
        is SourceConfig2.ImaConfig2 -> imaAds?.createAdBreak(adItem) ?: null.also {
            eventEmitter.emitContextuallyUnsupported("Cannot schedule Ads of source type IMA without the IMA SDK. ")
        }
        else -> null
    }

    override fun getAdBreaksOf(videoAdPlayer: PlayerWrapper): Map<AdSourceType2, Any> = buildMap {
        imaAds?.let { put(AdSourceType2.Ima, it.createAdSource(videoAdPlayer)) }
        put(AdSourceType2.Bitmovin, bitmovinAds.create(videoAdPlayer))
    }

    override fun getAdBreaksFor(videoAdPlayer: PlayerWrapper, adSchedule: AdQueue): Map<AdSourceType2, Any> = buildMap {
        imaAds?.let { put(AdSourceType2.Ima, it.createAdSink(videoAdPlayer)) }
        put(AdSourceType2.Bitmovin, bitmovinAds.create(adSchedule))
    }

    /** IMA's factory, and its ads loaders (which AdManager would hold as an observer of the ad view group). */
    override fun dispose() {
        imaAds?.dispose()
        imaAdsLoader?.dispose()
    }
}

/**
 * The session's ad break store with IMA's ad components (AdSourceManager's IMA factory), created as the first commit's
 * binding factories create them: the IMA object factory, the ad event relay (AdsSessionRegistry), the ad break
 * monitor, the ads manager holder, the content observer and the ads loader manager go into ImaAdComponentsFactory.
 * The ad config is AdvertisingModule.createAdConfig's. Without the IMA SDK on the class path (ImaAvailability), Ima
 * items are unsupported.
 */
internal fun createImaAdBreakStore(
    context: Context,
    playerConfig: PlayerConfig,
    eventEmitter: DispatchListener,
    store: PlaybackStateSource,
    scope: CoroutineScopeProvider,
    deficiencyService: DeficiencyService,
    timeService: SyncController,
    playbackTimeProvider: SyncSource,
    playbackService: PlaybackController,
    adViewGroup: ObservableViewGroup,
    bitmovinAds: ComponentFactories,
): AdBreakStore {
    if (!ImaAvailability.isImaAvailable()) return ImaAdBreakStore(eventEmitter, bitmovinAds, null, null)
    val imaComponents = AdsObjectProvider.createObject()
    val adConfig = InternalAdConfig(
        // The public AdvertisingConfig names no companion ad containers.
        companionAdContainers = null,
        discardAdsWhileCasting = playerConfig.tweaksConfig.discardAdsWhileCasting,
        imaConfig = createImaSettings(playerConfig.advertisingConfig),
    )
    val adEventRelay = AdsSessionProvider.create(scope)
    val adsLoader = EventDependencyFactories.createAdsController(context, eventEmitter, adConfig, imaComponents, playerConfig)
    val imaAds = AdsModuleFactory.create(
        imaComponents, scope, store, eventEmitter, deficiencyService, playerConfig, adConfig, timeService,
        playbackTimeProvider, playbackService, adViewGroup, adEventRelay,
        AdsHandlerFactory.create(scope, eventEmitter, adEventRelay),
        DefaultAdsManagerHolder(),
        AdsControllerFactory.create(store, scope, playerConfig),
        adsLoader,
    )
    return ImaAdBreakStore(eventEmitter, bitmovinAds, imaAds, adsLoader)
}
