/*
 * Routes ad items to one of several loaders, keyed by handler type, and collects all of their
 * errors in one shared handler. The handler is registered with every loader on construction. On
 * error it either waterfalls or gives up. Waterfalling moves the item to its next ad source, emits
 * a warning, resets the status and calls remove again, so the item is re-routed. Giving up marks
 * the item as ERROR and forwards the error to the single outside listener.
 */
package com.bitmovin.player.core.advertising

import android.view.ViewGroup
import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.core.ad.AdSourceConfig
import com.bitmovin.player.core.dispatch.DispatchListener

/**
 * This class can load multiple type of ads.
 * Individual ad tags are supplied to the correct ad loader depending on their associated type: bitmovin or ima advertising.
 */
internal class AdLoaderManager(
    private val loaders: Map<AdHandlerType, AdItemLoader>,
    private val eventEmitter: DispatchListener,
) : AdItemLoader,
    AdListObserver {
    /**
     * Only loaders that also observe ad lists receive view group changes; the others are skipped.
     */
    private val viewAwareLoaders: List<AdListObserver> = loaders.values.filterIsInstance<AdListObserver>()

    private var listener: AdErrorCallback? = null

    private val errorHandler = AdErrorCallback { item, errorCode, message, config ->
        if (item != null && item.moveToNextAd()) {
            // moveToNextAd has already advanced currentAdIndex, so this reads the source that will
            // be tried next, not the one that failed.
            val nextAd = item.adItemFlow.value.sources[item.currentAdIndex]
            eventEmitter.emit(
                PlayerEvent.Warning(
                    code = PlayerWarningCode.AdvertisingGeneral,
                    message = "Failed to load ad, try waterfalling: ${(nextAd as AdSourceConfig).tag}",
                ),
            )
            // The status goes back to NOT_LOADED before re-routing, so the item counts as unloaded
            // for its new source rather than failed.
            item.setStatus(AdLoadState.NOT_LOADED)
            remove(item)
        } else {
            item?.setStatus(AdLoadState.ERROR)
            listener?.emitAdError(item, errorCode, message, config)
        }
    }

    init {
        loaders.forEach { (_, loader) -> loader.addListener(errorHandler) }
    }

    override fun start() {
        loaders.forEach { (_, loader) -> loader.start() }
    }

    override fun onViewGroupChanged(viewGroup: ViewGroup?) {
        viewAwareLoaders.forEach { it.onViewGroupChanged(viewGroup) }
    }

    override fun remove(scheduledAdItem: AdItemController) {
        val storedSource = scheduledAdItem.adItemFlow.value.sources[scheduledAdItem.currentAdIndex]
        // An IMA source flagged loadWithBitmovin goes to the Bitmovin loader; every other source
        // uses the item's own handler type.
        val adType = when {
            storedSource is AdSourceConfig.ImaConfig && storedSource.loadWithBitmovin ->
                AdHandlerType.Bitmovin
            else -> scheduledAdItem.adHandler
        }
        val loader = loaders[adType]
        // A missing loader is reported through errorHandler, so the item can still waterfall to a
        // later source before the error reaches the listener.
        if (loader == null) {
            val title = "No ad loader registered for ad type ${scheduledAdItem.getAdSourceType()}"
            val code = PlayerWarningCode.AdvertisingGeneral.value
            errorHandler.emitAdError(scheduledAdItem, code, title, scheduledAdItem.adConfig)
            return
        }
        loader.remove(scheduledAdItem)
    }

    /**
     * Only one listener is kept: a later call replaces the earlier one, and null clears it.
     */
    override fun addListener(callback: AdErrorCallback?) {
        listener = callback
    }

    override fun release() {
        loaders.forEach { it.value.release() }
        listener = null
    }
}
