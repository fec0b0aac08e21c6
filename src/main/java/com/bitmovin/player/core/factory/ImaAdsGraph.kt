package com.bitmovin.player.core.factory

import android.content.Context
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.core.ad.InternalAdItem
import com.bitmovin.player.core.advertising.AdErrorCallback
import com.bitmovin.player.core.advertising.AdItemController
import com.bitmovin.player.core.advertising.AdItemLoader
import com.bitmovin.player.core.advertising.InternalAdConfig
import com.bitmovin.player.core.advertising.ObservableViewGroup
import com.bitmovin.player.core.deficiency.DeficiencyService
import com.bitmovin.player.core.di.EventDependencyFactories
import com.bitmovin.player.core.dispatch.DispatchListener
import com.bitmovin.player.core.ima.AdsComponentFactory
import com.bitmovin.player.core.ima.AdsControllerFactory
import com.bitmovin.player.core.ima.AdsHandlerFactory
import com.bitmovin.player.core.ima.AdsModuleFactory
import com.bitmovin.player.core.ima.AdsObjectProvider
import com.bitmovin.player.core.ima.AdsSessionProvider
import com.bitmovin.player.core.ima.DefaultAdsManagerHolder
import com.bitmovin.player.core.ima.ImaAvailability
import com.bitmovin.player.core.ima.createImaSettings
import com.bitmovin.player.core.interstitial.AdLoader
import com.bitmovin.player.core.live.SyncController
import com.bitmovin.player.core.live.SyncSource
import com.bitmovin.player.core.playback.PlaybackController
import com.bitmovin.player.core.session.CoroutineScopeProvider
import com.bitmovin.player.core.state.PlaybackStateSource

/**
 * The interstitial AdLoader that AdSourceManager takes while the first commit's HLS interstitial loader
 * (InterstitialAdItemFactory with InterstitialAdLoader) is out of the build: an Interstitial item finds no ad break,
 * so its loader (the parser) is never handed an item.
 */
internal object NoInterstitialAds : AdLoader, AdItemLoader {
    override fun loadAd(internalAdItem: InternalAdItem): AdItemController? = null

    override fun getParser(): AdItemLoader = this

    override fun addListener(adErrorCallback: AdErrorCallback?) {}

    override fun release() {}

    override fun remove(adItemController: AdItemController) {}

    override fun start() {}
}

/**
 * IMA's parts of a playback session: the ad config (AdvertisingModule.createAdConfig's), IMA's object factory and its
 * ads loaders (AdManager's adsLoaderController), created as the first commit's binding factories create them.
 */
internal class ImaSessionParts(context: Context, private val playerConfig: PlayerConfig, eventEmitter: DispatchListener) {
    private val imaComponents = AdsObjectProvider.createObject()
    private val adConfig = InternalAdConfig(
        // The public AdvertisingConfig names no companion ad containers.
        companionAdContainers = null,
        discardAdsWhileCasting = playerConfig.tweaksConfig.discardAdsWhileCasting,
        imaConfig = createImaSettings(playerConfig.advertisingConfig),
    )
    val adsLoader = EventDependencyFactories.createAdsController(context, eventEmitter, adConfig, imaComponents, playerConfig)

    /**
     * IMA's ad components (AdSourceManager's IMA factory): the IMA object factory, the ad event relay
     * (AdsSessionRegistry), the ad break monitor, the ads manager holder, the content observer and the ads loader
     * manager go into ImaAdComponentsFactory.
     */
    fun createAdsComponentFactory(
        eventEmitter: DispatchListener,
        store: PlaybackStateSource,
        scope: CoroutineScopeProvider,
        deficiencyService: DeficiencyService,
        timeService: SyncController,
        playbackTimeProvider: SyncSource,
        playbackService: PlaybackController,
        adViewGroup: ObservableViewGroup,
    ): AdsComponentFactory {
        val adEventRelay = AdsSessionProvider.create(scope)
        return AdsModuleFactory.create(
            imaComponents, scope, store, eventEmitter, deficiencyService, playerConfig, adConfig, timeService,
            playbackTimeProvider, playbackService, adViewGroup, adEventRelay,
            AdsHandlerFactory.create(scope, eventEmitter, adEventRelay),
            DefaultAdsManagerHolder(),
            AdsControllerFactory.create(store, scope, playerConfig),
            adsLoader,
        )
    }
}

/** IMA's parts of a session, or null without the IMA SDK on the class path (ImaAvailability): Ima items are unsupported. */
internal fun createImaSessionParts(context: Context, playerConfig: PlayerConfig, eventEmitter: DispatchListener) =
    if (ImaAvailability.isImaAvailable()) ImaSessionParts(context, playerConfig, eventEmitter) else null
