/*
 * Resolves interstitial ad items into playable ad breaks on a main-thread coroutine scope. Each
 * remove call launches a load that marks the item LOADING and applies its schedule time. It then
 * either builds the break straight from a single asset URL or suspends on the asset loader to
 * fetch a JSON asset list. Custom attributes at interstitial, asset-list and asset level pass
 * through an optional user handler, which writes into a registry; click-through URLs and tracking
 * pixels are read from that registry. A finished break replaces the item's placeholder, the item
 * turns LOADED and a manifest-loaded event reports the load time. An asset-list failure goes to
 * the error callback instead.
 */
package com.bitmovin.player.core.interstitial

import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.advertising.Ad
import com.bitmovin.player.api.advertising.interstitials.CustomAttributesMappingHandler
import com.bitmovin.player.api.advertising.interstitials.InterstitialCustomAttributesMappingRegistry
import com.bitmovin.player.api.advertising.interstitials.InterstitialMappingData
import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.base.internal.util.createMainScope
import com.bitmovin.player.core.ad.InternalAdBreak
import com.bitmovin.player.core.ad.AdSourceConfig
import com.bitmovin.player.core.ads2.BitmovinAdBreak
import com.bitmovin.player.core.ads2.BitmovinAdCallback
import com.bitmovin.player.core.ads2.Sequencer
import com.bitmovin.player.core.advertising.AdErrorCallback
import com.bitmovin.player.core.advertising.AdItemController
import com.bitmovin.player.core.advertising.AdLoadState
import com.bitmovin.player.core.advertising.AdItemLoader
import com.bitmovin.player.core.advertising.applyScheduleTime
import com.bitmovin.player.core.dispatch.DispatchListener
import com.bitmovin.player.core.hls.InterstitialAsset
import com.bitmovin.player.core.interstitial4.DefaultInterstitialCustomAttributesMappingRegistry
import com.bitmovin.player.core.interstitial4.toTrackingRequests
import com.bitmovin.player.core.live.SyncController
import com.bitmovin.player.core.session.CoroutineScopeProvider
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.time.TimeSource

/**
 * Loads ad breaks for HLS Interstitials.
 * 
 * This loader handles both Asset (single URL) and AssetList (JSON response) interstitial types.
 */
internal class InterstitialAdLoader(
    coroutineScope: CoroutineScopeProvider,
    private val eventEmitter: DispatchListener,
    private val timeService: SyncController,
    private val assetListLoader: AssetLoader,
    playerConfig: PlayerConfig,
    private val bitmovinAdCallback: BitmovinAdCallback
) : AdItemLoader {

    /**
     * Every load runs here, so cancelling this scope in release stops all loads still in flight.
     */
    private val scope = coroutineScope.createMainScope("InterstitialAdLoader")
    /**
     * Holds at most one callback; a later addListener replaces the earlier one.
     */
    private var listener: AdErrorCallback? = null
    /**
     * May be null, in which case every custom-attribute mapping step is skipped and bundles get no
     * click-through URL or tracking pixels from it.
     */
    private val customAttributesMapping = playerConfig.hlsConfig.interstitialsConfig.customAttributesMapping

    override fun start() {
        // no-op
    }

    override fun addListener(listener: AdErrorCallback) {
        this.listener = listener
    }

    /**
     * Does not remove anything: it starts an asynchronous load of the given item and returns at
     * once.
     */
    override fun remove(scheduledAdItem: AdItemController) {
        scope.launch {
            loadAdItem(scheduledAdItem)
        }
    }

    override fun release() {
        scope.cancel()
    }

    private suspend fun loadAdItem(
        adItem: AdItemController
    ) {
        // Items whose first source is not an interstitial config are skipped without changing
        // their state.
        val config = adItem.adItemFlow.value.sources.first() as? AdSourceConfig.InterstitialConfig ?: return
        val loadStartMark = TimeSource.Monotonic.markNow()
        adItem.setStatus(AdLoadState.LOADING)
        // The current timeline duration is the reference for the schedule time; the placeholder
        // break is published before any network work starts.
        val adBreakStartOffset = timeService.duration
        adItem.applyScheduleTime(adBreakStartOffset)
        adItem.setAdConfig(adItem.adBreakFlow.value)
        emitAdManifestLoad(eventEmitter, adItem.adBreakFlow.value)

        // An Asset finishes without suspending, while an AssetList waits on the network load.
        when (config.interstitialType) {
            is InterstitialAsset.Asset -> handleAdBreak(config, adItem.adBreakFlow.value, adItem, loadStartMark)
            is InterstitialAsset.AssetList -> loadAdBreakAsync(config, adItem.adBreakFlow.value, adItem, loadStartMark)
        }
    }

    private suspend fun loadAdBreakAsync(
        config: AdSourceConfig.InterstitialConfig,
        adBreak: InternalAdBreak,
        adItem: AdItemController,
        loadStartMark: TimeSource.Monotonic.ValueTimeMark
    ) {
        val assetListUrl = config.interstitialType.url
        // The asset list URL comes straight from the config; only Success and Error are possible
        // results.
        when (val assetListResult = assetListLoader.load(assetListUrl)) {
            is AssetListResult.Success -> {
                // Interstitial-level and asset-list-level mappings write into this one registry,
                // so both affect every asset built below.
                val registry = DefaultInterstitialCustomAttributesMappingRegistry()
                if (config.customAttributes.isNotEmpty()) {
                    customAttributesMapping?.let { handler ->
                        mapCustomAttributes(
                            handler,
                            InterstitialMappingData.Interstitial(
                                interstitialId = config.id,
                                payload = config.customAttributes
                            ),
                            registry
                        )
                    }
                }
                val assetList = assetListResult.assetList
                if (assetList.customAttributes.isNotEmpty()) {
                    customAttributesMapping?.let { handler ->
                        mapCustomAttributes(
                            handler,
                            InterstitialMappingData.AssetList(
                                attributes = assetList.customAttributes
                            ),
                            registry
                        )
                    }
                }
                
                // Each asset gets its own copy of the shared registry, so one asset's mappings
                // never reach another asset. For example, a click-through URL set for asset 1 is
                // absent for asset 2 unless set at list level.
                val adBundles = assetListResult.assetList.assets.map { asset ->
                    val assetRegistry = registry.copy()
                    if (asset.customAttributes.isNotEmpty()) {
                        customAttributesMapping?.let { handler ->
                            mapCustomAttributes(
                                handler,
                                InterstitialMappingData.Asset(
                                    assetUri = asset.uri,
                                    duration = asset.duration,
                                    attributes = asset.customAttributes
                                ),
                                assetRegistry
                            )
                        }
                    }
                    InterstitialAdBundle(
                        url = asset.uri,
                        duration = asset.duration,
                        clickThroughUrl = assetRegistry.clickThroughUrl,
                        trackingPixels = assetRegistry.tracking.build().toTrackingRequests()
                    )
                }

                
                // Every ad in the break shares the same skippableAfter value taken from the item.
                val finalAdBreak = buildAdBreak(
                    originalConfig = config,
                    adBundles = adBundles,
                    scheduleTime = adBreak.scheduleTime,
                    adBreakDuration = getAdBreakDuration(adItem, assetListResult.assetList.assets),
                    skippableAfter = getDuration(adItem.adItemFlow.value)
                )
                
                // The final break is stored and set as the config before the status turns LOADED,
                // so observers of LOADED find the filled break.
                adItem.updateAdItem(finalAdBreak)
                adItem.setAdConfig(finalAdBreak)
                adItem.setStatus(AdLoadState.LOADED)
                // The elapsed time includes the network fetch, since the mark was taken before the
                // load began.
                emitAdManifestLoaded(
                    eventEmitter,
                    finalAdBreak,
                    loadStartMark.elapsedNow()
                )

            }
            is AssetListResult.Error -> {
                // On failure the item stays LOADING and no loaded event is sent; if no callback is
                // registered, the failure goes unreported.
                listener?.onError(
                    adItem = adItem,
                    code = assetListResult.error.code,
                    message = assetListResult.error.message,
                    cause = null
                )
            }
        }
    }

    private fun handleAdBreak(
        config: AdSourceConfig.InterstitialConfig,
        adBreak: InternalAdBreak,
        adItem: AdItemController,
        loadStartMark: TimeSource.Monotonic.ValueTimeMark
    ) {
        // Only interstitial-level attributes apply here, since a single asset has no list or asset
        // attributes.
        val registry = DefaultInterstitialCustomAttributesMappingRegistry()
        
        if (config.customAttributes.isNotEmpty()) {
            customAttributesMapping?.let { handler ->
                mapCustomAttributes(
                    handler,
                    InterstitialMappingData.Interstitial(
                        interstitialId = config.id,
                        payload = config.customAttributes
                    ),
                    registry
                )
            }
        }
        
         // When the config has no duration, the ad gets -1.0 as its duration.
         val bundle = InterstitialAdBundle(
            url = config.interstitialType.url,
            duration = config.duration ?: -1.0,
            clickThroughUrl = registry.clickThroughUrl,
             trackingPixels = registry.tracking.build().toTrackingRequests(),
        )
        
        // Null is passed where the asset-list path passes its assets.
        val finalAdBreak = buildAdBreak(
            originalConfig = config,
            adBundles = listOf(bundle),
            scheduleTime = adBreak.scheduleTime,
            adBreakDuration = getAdBreakDuration(adItem, null),
            skippableAfter = getDuration(adItem.adItemFlow.value)
        )
        adItem.updateAdItem(finalAdBreak)
        adItem.setAdConfig(finalAdBreak)
        adItem.setStatus(AdLoadState.LOADED)
        emitAdManifestLoaded(
            eventEmitter,
            finalAdBreak,
            loadStartMark.elapsedNow()
        )
    }

    /**
     * Build AdBreak from ad bundles.
     */
    private fun buildAdBreak(
        originalConfig: AdSourceConfig.InterstitialConfig,
        adBundles: List<InterstitialAdBundle>,
        scheduleTime: Double,
        adBreakDuration: Double?,
        skippableAfter: Double?
    ): BitmovinAdBreak {
        // Each ad gets a fresh random UUID, so ids differ between loads of the same interstitial.
        val ads = adBundles.map { bundle ->
            InterstitialLinearAd(
                adId = UUID.randomUUID().toString(),
                mediaFileUrl = bundle.url,
                duration = bundle.duration,
                trackingPixels = bundle.trackingPixels,
                clickThroughUrl = bundle.clickThroughUrl,
                skippableAfter = skippableAfter,
                bitmovinAdCallback = bitmovinAdCallback
            )
        }

        // The break keeps the interstitial's id and carries exactly the ads built above.
        val adBreak = BitmovinAdBreak(
            id = originalConfig.id,
            scheduleTime = scheduleTime,
            replaceContentDuration = adBreakDuration,
            ads = ads,
            adBreakProvider = EmptyAdBreakProvider
        )
        
        return adBreak
    }
    
    /**
     * Supplies no ads: next always returns null, so the break holds only its fixed list.
     */
    private object EmptyAdBreakProvider: Sequencer {
        override suspend fun next(): Ad? {
            return null
        }
    }

    /**
     * Map custom attributes using the registered handler.
     * If mapping fails, emit a warning and continue.
     */
    private fun mapCustomAttributes(
        handler: CustomAttributesMappingHandler,
        data: InterstitialMappingData,
        registry: InterstitialCustomAttributesMappingRegistry
    ) {
        // A failing handler does not stop the load; whatever it wrote to the registry before
        // throwing is kept.
        try {
            handler.handleInterstitialMapping(data, registry)
        } catch (cause: Exception) {
            // Cancellation is rethrown so the coroutine still stops; any other failure becomes a
            // warning event.
            if (cause is CancellationException) throw cause
            eventEmitter.emit(
                PlayerEvent.Warning(
                    code = PlayerWarningCode.AdvertisingGeneral,
                    message = "Failed to map custom attributes for interstitial. ${cause.message}"
                )
            )
        }
    }
}
