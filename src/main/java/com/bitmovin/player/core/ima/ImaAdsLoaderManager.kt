/*
 * Creates and owns the IMA ads loaders, choosing an audio loader when no view group is attached
 * and otherwise a video loader bound to a full-size transparent ad layout. Depending on a tweaks
 * flag, one loader per kind is shared by all ad items, or a new one is made per item and held
 * until initializeAds or dispose releases it. Every loader reports loaded ads managers and ad
 * errors through the same two listeners, which push into unbounded shared flows.
 * onViewGroupChanged decides the kind, so it must run before createAdsLoader for video ads.
 */
package com.bitmovin.player.core.ima

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.core.advertising.AdItemController
import com.bitmovin.player.core.advertising.InternalAdConfig
import com.bitmovin.player.core.dispatch.DispatchListener
import com.google.ads.interactivemedia.v3.api.AdDisplayContainer
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer
import kotlinx.coroutines.flow.MutableSharedFlow

internal class ImaAdsLoaderManager(
    private val context: Context,
    private val eventEmitter: DispatchListener,
    private val adConfig: InternalAdConfig,
    private val imaSdkDependencyCreator: ImaComponentFactory,
    playerConfig: PlayerConfig,
) : AdsLoaderController {
    private var adContainer: ViewGroup? = null
    /**
     * Read once at construction; later changes to the config do not affect this manager.
     */
    private val reuseAdsLoader = playerConfig.tweaksConfig.reuseAdsLoaderAcrossImaAds
    private var videoAdsLoader: AdsLoader? = null
    private var audioAdsLoader: AdsLoader? = null
    private val loaders = mutableMapOf<AdItemController, AdsLoader>()

    /**
     * The unbounded extra buffer lets tryEmit in the IMA callbacks succeed without suspending
     * while collectors lag; with no collector and no replay, an event is not kept.
     */
    private val adsLoadedFlow =
        MutableSharedFlow<AdsManagerLoadedEvent>(extraBufferCapacity = Int.MAX_VALUE)
    override fun getInputFlow(): MutableSharedFlow<AdsManagerLoadedEvent> = adsLoadedFlow

    private val adErrorFlow = MutableSharedFlow<AdErrorEvent>(extraBufferCapacity = Int.MAX_VALUE)
    override fun getOutputFlow(): MutableSharedFlow<AdErrorEvent> = adErrorFlow

    private fun createDisplayContainer(
        player: VideoAdPlayer,
        adContainer: ViewGroup?,
    ): AdDisplayContainer {
        // A null container means audio ads, which get a display container built from the context
        // instead of a view.
        val adDisplayContainer = if (adContainer == null) {
            imaSdkDependencyCreator.createAudioAdDisplayContainer(context, player)
        } else {
            imaSdkDependencyCreator.createAdDisplayContainer(adContainer, player)
        }

        // Companion slots are set only when companion containers are configured.
        adConfig.companionAdContainers?.let {
            val companionSlots = it.createCompanionSlots(imaSdkDependencyCreator)
            adDisplayContainer.setCompanionSlots(companionSlots)
        }

        return adDisplayContainer
    }

    // Reused loaders are kept until dispose; only per-item loaders are tracked by ad item.
    override fun createAdsLoader(
        adItem: AdItemController,
        adPlayer: VideoAdPlayer,
        imaSdkSettings: ImaSdkSettings,
    ): AdsLoader {
        // Example: with reuse on and no view group, the first call creates and stores the audio
        // loader, and later calls for any ad item return that same instance; with reuse off, each
        // call creates a loader and records it under adItem.
        if (adContainer == null) {
            if (reuseAdsLoader) {
                return audioAdsLoader ?: createLoader(adPlayer, imaSdkSettings).apply {
                    audioAdsLoader = this
                }
            }
            return createLoader(adPlayer, imaSdkSettings).also {
                loaders[adItem] = it
            }
        } else {
            if (reuseAdsLoader) {
                // The video loader is bound to adLayout, not to the view group, so later view
                // group changes move the layout without needing a new loader.
                return videoAdsLoader ?: createLoader(adPlayer, imaSdkSettings, adLayout).apply {
                    videoAdsLoader = this
                }
            }
            return createLoader(adPlayer, imaSdkSettings, adLayout).also {
                loaders[adItem] = it
            }
        }
    }

    private fun createLoader(
        player: VideoAdPlayer,
        settings: ImaSdkSettings,
        container: ViewGroup? = null,
    ): AdsLoader {
        eventEmitter.emit(
            if (container == null) {
                PlayerEvent.Info("Prepare new IMA ads loader for audio ads")
            } else {
                PlayerEvent.Info("Prepare new IMA ads loader for video ads")
            },
        )
        return createDisplayContainer(player, container)
            .let { imaSdkDependencyCreator.createAdsLoader(context, settings, it) }
            .also {
                // All loaders share the same two listener instances, which dispose later uses to
                // remove them.
                it.addAdErrorListener(adErrorListener)
                it.addAdsLoadedListener(adsLoadedListener)
            }.also {
                it.toString()
            }
    }

    override fun onViewGroupChanged(viewGroup: ViewGroup?) {
        val originalContainer = adContainer
        // The ad layout moves from the old container to the new one; passing null detaches it and
        // makes later loaders audio loaders.
        originalContainer?.removeView(adLayout)
        adContainer = viewGroup
        viewGroup?.addView(adLayout)
    }

    // Releases the loader that was created for this ad item, if any.
    override fun initializeAds(scheduledAdItem: AdItemController) {
        loaders.remove(scheduledAdItem)?.release()
    }

    private val adLayout = FrameLayout(context).apply {
        setBackgroundColor(Color.TRANSPARENT)
        layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        )
    }

    private fun handleAdError(adErrorEvent: AdErrorEvent) {
        adErrorFlow.tryEmit(adErrorEvent)
    }

    private fun handleAdsLoaded(adsManagerLoadedEvent: AdsManagerLoadedEvent) {
        adsLoadedFlow.tryEmit(adsManagerLoadedEvent)
    }

    /**
     * Lazy, so the listener is built on first use and the same instance reaches every add and
     * remove call.
     */
    private val adErrorListener by lazy {
        AdErrorEvent.AdErrorListener {
            handleAdError(it)
        }
    }

    private val adsLoadedListener by lazy {
        AdsLoader.AdsLoadedListener {
            handleAdsLoaded(it)
        }
    }

    override fun dispose() {
        videoAdsLoader?.let {
            it.removeAdErrorListener(adErrorListener)
            it.removeAdsLoadedListener(adsLoadedListener)
            it.release()
            videoAdsLoader = null
        }
        audioAdsLoader?.let {
            it.removeAdErrorListener(adErrorListener)
            it.removeAdsLoadedListener(adsLoadedListener)
            it.release()
            audioAdsLoader = null
        }
        // Per-item loaders still in the map, those never passed to initializeAds, are released
        // here as well.
        loaders.values.forEach {
            it.removeAdErrorListener(adErrorListener)
            it.removeAdsLoadedListener(adsLoadedListener)
            it.release()
        }
        loaders.clear()
        // Also removes the ad layout from its container and clears adContainer.
        onViewGroupChanged(null)
    }
}
