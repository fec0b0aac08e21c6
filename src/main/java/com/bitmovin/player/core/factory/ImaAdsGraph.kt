package com.bitmovin.player.core.factory

import android.content.Context
import com.bitmovin.player.api.PlayerConfig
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
import com.bitmovin.player.core.live.SyncController
import com.bitmovin.player.core.live.SyncSource
import com.bitmovin.player.core.playback.PlaybackController
import com.bitmovin.player.core.session.CoroutineScopeProvider
import com.bitmovin.player.core.state.PlaybackStateSource

/**
 * IMA's ad components of a playback session (AdSourceManager's IMA factory), created as the first commit's binding
 * factories create them: the IMA object factory, the ad event relay (AdsSessionRegistry), the ad break monitor, the
 * ads manager holder, the content observer and the ads loader manager go into ImaAdComponentsFactory. The ad config
 * is AdvertisingModule.createAdConfig's. Null when the IMA SDK is not on the class path (ImaAvailability).
 */
internal fun createImaAdsComponentFactory(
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
): AdsComponentFactory? {
    if (!ImaAvailability.isImaAvailable()) return null
    val imaComponents = AdsObjectProvider.createObject()
    val adConfig = InternalAdConfig(
        // The public AdvertisingConfig names no companion ad containers.
        companionAdContainers = null,
        discardAdsWhileCasting = playerConfig.tweaksConfig.discardAdsWhileCasting,
        imaConfig = createImaSettings(playerConfig.advertisingConfig),
    )
    val adEventRelay = AdsSessionProvider.create(scope)
    return AdsModuleFactory.create(
        imaComponents, scope, store, eventEmitter, deficiencyService, playerConfig, adConfig, timeService,
        playbackTimeProvider, playbackService, adViewGroup, adEventRelay,
        AdsHandlerFactory.create(scope, eventEmitter, adEventRelay),
        DefaultAdsManagerHolder(),
        AdsControllerFactory.create(store, scope, playerConfig),
        EventDependencyFactories.createAdsController(context, eventEmitter, adConfig, imaComponents, playerConfig),
    )
}
