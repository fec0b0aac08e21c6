/*
 * Builds the IMA integration objects and keeps no state of its own, so callers obtain dependencies
 * through one replaceable instance. Some methods forward their arguments to the player's own IMA
 * classes: the ad player, event sender, adapter, playback listener, ads manager and UI
 * stringifier. The others call the IMA SDK's ImaSdkFactory for display containers, the loader,
 * rendering settings and companion slots. The loader takes a display container, so a container has
 * to be created first.
 */
package com.bitmovin.player.core.ima

import android.content.Context
import android.view.ViewGroup
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.core.ads.ImaAdPlayerAdapter
import com.bitmovin.player.core.ads.PlayerWrapper
import com.bitmovin.player.core.advertising.InternalAdConfig
import com.bitmovin.player.core.deficiency.DeficiencyService
import com.bitmovin.player.core.dispatch.DispatchListener
import com.bitmovin.player.core.live.SyncController
import com.bitmovin.player.core.live.SyncSource
import com.bitmovin.player.core.playback.PlaybackController
import com.bitmovin.player.core.session.CoroutineScopeProvider
import com.bitmovin.player.core.state.PlaybackStateSource
import com.google.ads.interactivemedia.v3.api.AdDisplayContainer
import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.AdsRenderingSettings
import com.google.ads.interactivemedia.v3.api.CompanionAdSlot
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer

internal class ImaComponentFactory {

    /**
     * Passes all twelve dependencies through, in the declared order, to the ImaAdPlayer
     * constructor.
     */
    fun createImaAdPlayer(
        videoAdPlayer: PlayerWrapper,
        store: PlaybackStateSource,
        coroutineScope: CoroutineScopeProvider,
        eventEmitter: DispatchListener,
        playerConfig: PlayerConfig,
        adConfig: InternalAdConfig,
        timeService: SyncController,
        playbackTimeProvider: SyncSource,
        playbackService: PlaybackController,
        adEventSender: AdEventSender,
        imaAdEventRelayProvider: AdEventRelayProvider,
        imaAdsComponentsProvider: AdsManagerHandler,
    ) = ImaAdPlayer(
        videoAdPlayer,
        store,
        coroutineScope,
        eventEmitter,
        playerConfig,
        adConfig,
        timeService,
        playbackTimeProvider,
        playbackService,
        adEventSender,
        imaAdEventRelayProvider,
        imaAdsComponentsProvider,
    )

    fun createAdEventSender(
        eventEmitter: DispatchListener,
        timeService: SyncController,
    ): AdEventSender {
        return AdEventSender(eventEmitter, timeService)
    }

    /**
     * Joins the player wrapper with the content observer; warnings from the adapter are reported
     * through onWarning.
     */
    fun createImaAdPlayerAdapter(
        videoAdPlayer: PlayerWrapper,
        imaMainContentObserver: ImaMainContentObserver,
        onWarning: (PlayerEvent.Warning) -> Unit,
    ) = ImaAdPlayerAdapter(videoAdPlayer, imaMainContentObserver, onWarning)

    fun createImaAdPlaybackListener(
        imaAdPlayer: ImaAdPlayer,
        adEventSender: AdEventSender,
    ) = ImaAdPlaybackListener(imaAdPlayer, adEventSender)

    /**
     * The caller supplies the factory itself as imaDependencyCreator. Note that coroutineScope and
     * imaAdLoaderProvider are handed to ImaAdsManager in the reverse of this method's parameter
     * order.
     */
    fun createImaAdsController(
        store: PlaybackStateSource,
        eventEmitter: DispatchListener,
        deficiencyService: DeficiencyService,
        adConfig: InternalAdConfig,
        timeService: SyncController,
        adPlayer: ImaAdPlayerAdapter,
        imaDependencyCreator: ImaComponentFactory,
        playerContainer: ViewGroup?,
        adEventRelayProvider: AdEventRelayProvider,
        imaAdsComponentsProvider: AdsManagerHandler,
        coroutineScope: CoroutineScopeProvider,
        imaAdLoaderProvider: AdsLoaderController,
    ) = ImaAdsManager(
        store,
        eventEmitter,
        deficiencyService,
        adConfig,
        timeService,
        adPlayer,
        imaDependencyCreator,
        playerContainer,
        adEventRelayProvider,
        imaAdsComponentsProvider,
        imaAdLoaderProvider,
        coroutineScope,
    )

    /**
     * An XmlElementSerializer serves as the AdsStringifier implementation.
     */
    fun createImaUiProvider(): AdsStringifier {
        return XmlElementSerializer()
    }

    /**
     * Binds the IMA display container to the given view group and ad player.
     */
    fun createAdDisplayContainer(playerContainer: ViewGroup, adPlayer: VideoAdPlayer): AdDisplayContainer {
        return ImaSdkFactory.createAdDisplayContainer(playerContainer, adPlayer)
    }

    // Creates a display container without a view, for audio-only ads
    fun createAudioAdDisplayContainer(context: Context, adPlayer: VideoAdPlayer): AdDisplayContainer {
        return ImaSdkFactory.createAudioAdDisplayContainer(
            context,
            adPlayer,
        )
    }

    /**
     * The loader is tied to an existing display container, so that container must already be
     * created.
     */
    fun createAdsLoader(
        context: Context,
        imaSdkSettings: ImaSdkSettings,
        adDisplayContainer: AdDisplayContainer,
    ): AdsLoader {
        return ImaSdkFactory.getInstance().createAdsLoader(
            context,
            imaSdkSettings,
            adDisplayContainer,
        )
    }

    /**
     * Obtained from the ImaSdkFactory singleton, like the loader and companion slot.
     */
    fun createAdsRenderingSettings(): AdsRenderingSettings {
        return ImaSdkFactory.getInstance().createAdsRenderingSettings()
    }

    fun createCompanionAdSlot(playerContainer: ViewGroup): CompanionAdSlot {
        // Setting the container to the player view makes companion ads render inside it.
        return ImaSdkFactory.getInstance().createCompanionAdSlot().apply { container = playerContainer }
    }
}
