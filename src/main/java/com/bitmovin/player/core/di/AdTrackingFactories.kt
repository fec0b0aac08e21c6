/*
 * Builds the ad tracking and ad client objects from player configuration and a shared HTTP fetcher
 * factory. createAdTracker and createAdMediaSourceFactory both take a MacroReplacer, which
 * createMacroReplacer supplies, so that replacer has to exist before either is called. Inside
 * createAdMediaSourceFactory, one VastUrlReplacer, one HttpFetcherFactory and one ContentLoader
 * instance are handed to several collaborators, so they all share the same objects.
 */
package com.bitmovin.player.core.di

import adclient.AdClientImpl
import app.ads.models.AdClient
import app.content.ContentLoader
import app.cds.SubscriptionRepository
import http.HttpClientHolder
import adsource.AdSourceConfig
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.core.ads2.HttpFetcherFactory
import com.bitmovin.player.core.ads2.InternalMacroConfig
import com.bitmovin.player.core.macro.DynamicMacroProvider
import com.bitmovin.player.core.macro.VastUrlReplacer
import com.bitmovin.player.core.macroreplace.MacroExpander
import com.bitmovin.player.core.macroreplace.MacroReplacer
import com.bitmovin.player.core.macroreplace.UrlMacroExpander
import com.bitmovin.player.core.tracking.EventTracker
import com.bitmovin.player.core.tracking.TrackingEventHandler
import com.bitmovin.player.core.tracking.TrackingPixelSender
import gateway.AppGateway

internal abstract class AdTrackingFactories {
    companion object {
        /**
         * Pairs the macro value provider from the Bitmovin advertising config with the one from
         * the HLS interstitials config, in that order.
         */
        fun createMacroValueProviders(playerConfig: PlayerConfig): InternalMacroConfig =
            InternalMacroConfig(
                playerConfig.advertisingConfig.bitmovin.macro.macroValueProvider,
                playerConfig.hlsConfig.interstitialsConfig.macroValueProvider
            )

        fun createMacroReplacer(vastMacroProvider: DynamicMacroProvider): MacroReplacer {
            val macroEngine = MacroExpander.factory.create()
            // The engine from MacroExpander's factory is wrapped together with the VAST macro
            // provider, so URL expansion draws values from that provider.
            return UrlMacroExpander(macroEngine, vastMacroProvider)
        }

        fun createAdTracker(dataSourceFactory: HttpFetcherFactory, macroReplacer: MacroReplacer): EventTracker =
            TrackingPixelSender(dataSourceFactory, macroReplacer)

        fun createAdMediaSourceFactory(
            dataSourceFactory: HttpFetcherFactory,
            macroEngine: MacroReplacer,
            adTracker: EventTracker
        ): AdClient {
            // This single VastUrlReplacer goes to the SubscriptionRepository, the AdSourceConfig
            // and the AdClientImpl alike.
            val vastUrlReplacer = VastUrlReplacer(macroEngine)
            val trackingEventHandler = TrackingEventHandler(adTracker)
            // This loader is reused as the content loader of both AdSourceConfig and AdClientImpl,
            // while coroutineScope below is a second, separate ContentLoader used only as the
            // component state provider.
            val customThreadPoolDispatcher = ContentLoader(28)
            val deferredScope = HttpClientHolder(customThreadPoolDispatcher, 11)
            val coroutineScope = ContentLoader(23)
            // The repository's fields are set before it is wrapped in AppGateway, so the gateway
            // receives a populated repository; the let block returns the gateway, not the
            // repository.
            val modalityState = SubscriptionRepository().let {
                it.service = dataSourceFactory
                it.scope = deferredScope
                it.data = vastUrlReplacer
                AppGateway(it, 11)
            }
            // also returns the config itself once its fields are filled, so the same
            // HttpClientHolder, gateway and tracking handler reach AdClientImpl through it.
            val adSourceConfig = AdSourceConfig().also {
                it.httpClientHolder = deferredScope
                it.vastUrlReplacer = vastUrlReplacer
                it.dataSourceFactory = dataSourceFactory
                it.appGateway = modalityState
                it.trackingEventHandler = trackingEventHandler
                it.contentLoader = customThreadPoolDispatcher
            }
            return AdClientImpl(
                componentStateProvider = coroutineScope,
                httpFetcherFactory = dataSourceFactory,
                vastUrlReplacer = vastUrlReplacer,
                adSourceConfig = adSourceConfig,
                contentLoader = customThreadPoolDispatcher
            )
        }
    }
}
