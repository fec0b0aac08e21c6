/*
 * Builds the IMA-specific advertising parts: an ad-break controller for each ad item, the ad
 * player that plays ads, and the ads controller that drives IMA. One factory instance passes the
 * same injected collaborators into every product it creates, so ad breaks, the ad player and the
 * ads controller share state through these providers and through the store and event emitter. When
 * an ad item controller reports DESTROYED, its ads manager is detached and ads are initialized for
 * it again. dispose releases four of the providers; the loader provider and the other injected
 * services are left alone.
 */
package com.bitmovin.player.core.ima

import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.advertising.AdTag
import com.bitmovin.player.api.advertising.AdTagType
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.core.ad.InternalAdItem
import com.bitmovin.player.core.advertising.AdItemController
import com.bitmovin.player.core.advertising.AdLoadState
import com.bitmovin.player.core.advertising.AdHandlerType as AdSourceType
import com.bitmovin.player.core.advertising.InternalAdConfig
import com.bitmovin.player.core.advertising.ObservableViewGroup
import com.bitmovin.player.core.advertising.parseAdOffset
import com.bitmovin.player.core.ads.PlayerWrapper
import com.bitmovin.player.core.deficiency.DeficiencyService
import com.bitmovin.player.core.dispatch.DispatchListener
import com.bitmovin.player.core.live.SyncController
import com.bitmovin.player.core.live.SyncSource
import com.bitmovin.player.core.playback.PlaybackController
import com.bitmovin.player.core.session.CoroutineScopeProvider
import com.bitmovin.player.core.state.PlaybackStateSource
import java.util.UUID

internal class ImaAdComponentsFactory(
    private val imaDependencyCreator: ImaComponentFactory,
    private val coroutineScope: CoroutineScopeProvider,
    private val store: PlaybackStateSource,
    private val eventEmitter: DispatchListener,
    private val deficiencyService: DeficiencyService,
    private val playerConfig: PlayerConfig,
    private val adConfig: InternalAdConfig,
    private val timeService: SyncController,
    private val playbackTimeProvider: SyncSource,
    private val playbackService: PlaybackController,
    private val adViewGroupHolder: ObservableViewGroup,
    private val imaAdEventRelayProvider: ImaAdEventRelayProvider,
    private val imaAdBreakTranslator: ImaAdBreakTranslator,
    private val imaAdsComponentsProvider: ImaAdsComponentsProvider,
    private val imaMainContentObserver: ImaMainContentObserver,
    private val imaAdLoaderProvider: ImaAdLoaderProvider,
) : AdsComponentFactory {

    override fun createAdBreak(adItem: InternalAdItem): AdItemController {
        val adSourceType = AdSourceType.Ima

        // A fresh random id is made on every call, so two breaks built from equal ad items still
        // get distinct ids.
        val uuid = UUID.randomUUID().toString()
        // A null offset, for example one that cannot be resolved against the current duration,
        // becomes positive infinity, which places the break after any finite playback time.
        val scheduleTime = adItem.parseAdOffset(timeService.duration) ?: Double.POSITIVE_INFINITY
        val position = adItem.position
        val tag = AdTag("", AdTagType.Vast)
        val adBreak = DefaultImaAdBreak(
            id = uuid,
            scheduleTime = scheduleTime,
            position = position,
            tag = tag,
        )

        val adController = AdItemController(
            adItem = adItem,
            adHandler = adSourceType,
            adBreak = adBreak,
        )

        // The translator receives the controller before the status listener is attached.
        imaAdBreakTranslator.handleAdBreak(adController)
        // Every status change of this controller is routed to handleItemStatus, which acts only on
        // DESTROYED.
        adController.addStatusListener { controller, status ->
            handleItemStatus(controller, status)
        }

        return adController
    }

    override fun createAdSource(videoAdPlayer: PlayerWrapper): ImaAdPlayer {
        // A single event sender is shared by the ad player and its playback listener, so both
        // report through the same emitter and time service.
        val adEventSender = imaDependencyCreator.createAdEventSender(eventEmitter, timeService)

        return imaDependencyCreator.createImaAdPlayer(
            videoAdPlayer = videoAdPlayer,
            store = store,
            coroutineScope = coroutineScope,
            eventEmitter = eventEmitter,
            playerConfig = playerConfig,
            adConfig = adConfig,
            timeService = timeService,
            playbackTimeProvider = playbackTimeProvider,
            playbackService = playbackService,
            adEventSender = adEventSender,
            imaAdEventRelayProvider = imaAdEventRelayProvider,
            imaAdsComponentsProvider = imaAdsComponentsProvider,
        ).also { source ->
            val imaAdPlaybackListener = imaDependencyCreator.createImaAdPlaybackListener(
                imaAdPlayer = source,
                adEventSender = adEventSender,
            )

            // The same listener object fills both callback slots of the ad player.
            source.setCallbacks(imaAdPlaybackListener, imaAdPlaybackListener)
        }
    }

    override fun createAdSink(videoAdPlayer: PlayerWrapper): ImaAdsController {
        // The adapter gets forwardWarning, so any warning it raises is emitted through
        // eventEmitter as a player event.
        val imaVideoAdPlayer = imaDependencyCreator.createImaAdPlayerAdapter(
            videoAdPlayer = videoAdPlayer,
            imaMainContentObserver = imaMainContentObserver,
            onWarning = ::forwardWarning,
        )

        // The controller receives the adapter rather than the raw player wrapper. The container
        // view group is read from the holder at the moment this method is called.
        return imaDependencyCreator.createImaAdsController(
            store = store,
            eventEmitter = eventEmitter,
            deficiencyService = deficiencyService,
            adConfig = adConfig,
            timeService = timeService,
            adPlayer = imaVideoAdPlayer,
            imaDependencyCreator = imaDependencyCreator,
            playerContainer = adViewGroupHolder.viewGroup,
            adEventRelayProvider = imaAdEventRelayProvider,
            imaAdsComponentsProvider = imaAdsComponentsProvider,
            coroutineScope = coroutineScope,
            imaAdLoaderProvider = imaAdLoaderProvider,
        )
    }

    /**
     * imaAdLoaderProvider is not disposed here, even though handleItemStatus still calls it.
     */
    override fun dispose() {
        imaAdEventRelayProvider.dispose()
        imaAdBreakTranslator.dispose()
        imaAdsComponentsProvider.dispose()
        imaMainContentObserver.dispose()
    }

    private fun forwardWarning(warningEvent: PlayerEvent.Warning) {
        eventEmitter.emit(warningEvent)
    }

    private fun handleItemStatus(controller: AdItemController, status: AdLoadState) {
        // Other load states are ignored.
        if (status == AdLoadState.DESTROYED) {
            // The old ads manager is detached before ads are initialized for the same controller
            // again, so the reload does not run against the previous manager.
            imaAdsComponentsProvider.detachAdsManager(controller)
            imaAdLoaderProvider.initializeAds(controller)
        }
    }
}
