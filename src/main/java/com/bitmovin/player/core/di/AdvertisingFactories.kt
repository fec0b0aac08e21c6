/*
 * Assembles the advertising components that load, play, schedule and report ads. The AdQueue
 * passed around links the rescheduling handler, the seek handler and the controller, and
 * AdBreakStore supplies ad breaks for the loader and the player from the session handle's
 * adSource. createAdManager takes the outputs of createAdsReschedulingHandler,
 * createSeekAwareAdSchedule, createAdLoader and createAdPlayer, and createSeekAwareAdSchedule in
 * turn takes the filter from createSeekedOverAdsSelector, so those are built first.
 */
package com.bitmovin.player.core.di

import android.content.Context
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.core.advertising.AdBreakStore
import com.bitmovin.player.core.advertising.AdErrorCallback
import com.bitmovin.player.core.advertising.AdLifecycle
import com.bitmovin.player.core.advertising.AdLoader
import com.bitmovin.player.core.advertising.AdLoaderManager
import com.bitmovin.player.core.advertising.AdPlayback
import com.bitmovin.player.core.advertising.AdPlayerManager
import com.bitmovin.player.core.advertising.AdPlayerView
import com.bitmovin.player.core.advertising.AdQueue
import com.bitmovin.player.core.advertising.AdScheduleListener
import com.bitmovin.player.core.advertising.AdSeekHandler
import com.bitmovin.player.core.advertising.AdSessionHandle
import com.bitmovin.player.core.advertising.AdsController
import com.bitmovin.player.core.advertising.ObservableViewGroup
import com.bitmovin.player.core.advertising.ScheduledAdQueue
import com.bitmovin.player.core.advertising.SeekListener
import com.bitmovin.player.core.advertising.SeekedOverAdFilter
import com.bitmovin.player.core.advertising.SeekedOverAdItemFilter
import com.bitmovin.player.core.advertising.SeekedOverFilter
import com.bitmovin.player.core.advertising.ViewVisibilityCalculator
import com.bitmovin.player.core.ads3.AdEventReporter
import com.bitmovin.player.core.ads3.AdsListenerRegistry
import com.bitmovin.player.core.dispatch.DispatchListener
import com.bitmovin.player.core.session.CoroutineScopeProvider
import com.bitmovin.player.core.playback.SourceList
import com.bitmovin.player.core.state.PlaybackStateSource

internal abstract class AdvertisingFactories {
    companion object {
        /**
         * The seek handler combines the queue, the rescheduling listener and the filter that
         * selects among ads that were seeked over.
         */
        fun createSeekAwareAdSchedule(
            adSchedule: AdQueue,
            adsReschedulingHandler: AdScheduleListener,
            selectSeekedOverAdsToPlay: SeekedOverFilter
        ): SeekListener = AdSeekHandler(adSchedule, adsReschedulingHandler, selectSeekedOverAdsToPlay)

        /**
         * ScheduledAdQueue wraps the given queue, so passing the same AdQueue here and to
         * createAdManager keeps both working on one queue.
         */
        fun createAdsReschedulingHandler(adSchedule: AdQueue): AdScheduleListener = ScheduledAdQueue(adSchedule)

        fun createAdLoader(
            lazyVideoAdPlayer: AdSessionHandle,
            eventEmitter: DispatchListener,
            advertisingFactory: AdBreakStore,
            adErrorCallback: AdErrorCallback,
            adSchedule: AdQueue,
        ): AdLoader {
            // Ad breaks are looked up for the session's adSource together with the schedule, and
            // the error callback is registered inside also, so the loader is returned only after
            // it has that listener.
            return AdLoaderManager(
                advertisingFactory.getAdBreaksFor(lazyVideoAdPlayer.adSource, adSchedule),
                eventEmitter
            ).also { it.addListener(adErrorCallback) }
        }

        fun createAdPlayer(
            lazyVideoAdPlayer: AdSessionHandle,
            eventEmitter: DispatchListener,
            advertisingFactory: AdBreakStore
        ): AdPlayback {
            // Unlike the loader, the player gets its breaks from getAdBreaksOf with only the
            // adSource, and no listener is added.
            return AdPlayerManager(
                adBreaks = advertisingFactory.getAdBreaksOf(lazyVideoAdPlayer.adSource),
                emitter = eventEmitter
            )
        }

        fun createAdManager(
            store: PlaybackStateSource,
            eventEmitter: DispatchListener,
            coroutineScope: CoroutineScopeProvider,
            playerConfig: PlayerConfig,
            adLoader: AdLoader,
            adPlayer: AdPlayback,
            viewGroupHolder: ObservableViewGroup,
            adSchedule: AdQueue,
            discardedAdsReschedulingHandler: AdScheduleListener,
            discardSeekedOverAdsHandler: SeekListener,
            sourceProvider: SourceList,
        ): AdLifecycle {
            // The holder's viewGroup is read at this moment and passed as currentAdViewGroup,
            // while the loader, player, queue and both handlers are passed through as given.
            return AdsController(
                store = store,
                emitter = eventEmitter,
                coroutineScope = coroutineScope,
                playerConfig = playerConfig,
                adLoader = adLoader,
                adPlayer = adPlayer,
                currentAdViewGroup = viewGroupHolder.viewGroup,
                adSchedule = adSchedule,
                discardedAdsReschedulingHandler = discardedAdsReschedulingHandler,
                discardSeekedOverAdsHandler = discardSeekedOverAdsHandler,
                sourceProvider = sourceProvider,
            )
        }

        fun createSeekedOverAdsSelector(playerConfig: PlayerConfig): SeekedOverFilter {
            // A null shouldPlaySeekedOverAdItems returns early with SeekedOverAdFilter; any
            // non-null value is passed on to SeekedOverAdItemFilter.
            val shouldPlaySeekedOverAdItems = playerConfig.advertisingConfig.shouldPlaySeekedOverAdItems ?: return SeekedOverAdFilter()
            return SeekedOverAdItemFilter(shouldPlaySeekedOverAdItems)
        }

        fun createAdView(
            context: Context,
            lazyVideoAdPlayer: AdSessionHandle,
            adViewGroupHolder: ObservableViewGroup
        ): AdPlayerView {
            // The view is bound to the session's adSource and to the view group the holder has at
            // creation time.
            return AdPlayerView(
                context = context,
                adSource = lazyVideoAdPlayer.adSource,
                adViewGroup = adViewGroupHolder.viewGroup
            )
        }

        fun createAdEventHandler(
            lazyVideoAdPlayer: AdSessionHandle,
            adEventConsumer: AdsListenerRegistry,
            adViewGroupHolder: ObservableViewGroup,
            adViewVisibilityDetection: ViewVisibilityCalculator,
            scopeProvider: CoroutineScopeProvider
        ): AdEventReporter {
            // The reporter gets the session's adSource, a lambda that calls extractAdEventFlow
            // each time it is invoked rather than once here, and a reference to the registry's
            // publish method.
            return AdEventReporter(
                lazyVideoAdPlayer.adSource,
                { adEventConsumer.extractAdEventFlow() },
                adEventConsumer::publish
            )
        }
    }
}
