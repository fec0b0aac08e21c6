package com.bitmovin.player.core.advertising

import android.view.ViewGroup
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.advertising.AdItem
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.on
import com.bitmovin.player.core.ad.InternalAd
import com.bitmovin.player.core.ad.InternalAdItem
import com.bitmovin.player.core.ads.PlayerWrapper
import com.bitmovin.player.core.ads3.AdEvent
import com.bitmovin.player.core.ads3.AdsListenerRegistry
import com.bitmovin.player.core.ads3.forwardAdEvent
import com.bitmovin.player.core.dispatch.DispatchListener
import com.bitmovin.player.core.factory.scope.SessionScopeFactory
import com.bitmovin.player.core.ima.AdsLoaderController
import com.bitmovin.player.core.interstitial3.InterstitialUpdate
import com.bitmovin.player.core.tracking.AdTrackingController

/**
 * The ad manager is responsible for managing ads.
 *
 * It will initialize the ad components and forward external control events of the player to the ad components.
 *
 * @param eventEmitter the event emitting toward the listeners of the public api.
 * @param playerConfig the player config. The ad components are initialized on creation if its schedule contains ads.
 * @param adViewGroupHolder ad controller may be notified on view group changes
 * @param adEventConsumer ad events will be forwarded to this consumer
 * @param bitmovinAdTracker the ad tracker, disposed together with this manager.
 * @param advertisingComponentFactory the components factory to create the advertising components.
 * @param adsLoaderController optional observer which is initialized with the current ad view group.
 */
internal class AdManager(
    private val eventEmitter: DispatchListener,
    private val playerConfig: PlayerConfig,
    private val adViewGroupHolder: ObservableViewGroup,
    private val adEventConsumer: AdsListenerRegistry,
    private val bitmovinAdTracker: AdTrackingController,
    private val advertisingComponentFactory: SessionScopeFactory,
    adsLoaderController: AdsLoaderController?
) : ObservableAdList, AdPlayerController {

    /**
     * All advertising related components.
     *
     * This is set in [initializeAdComponents].
     */
    private var adComponents: LazyAdvertisingBundle? = null

    /**
     * Starts with just the optional ads loader controller; the bundle's observers are appended
     * later by initializeAdComponents.
     */
    override var items: List<AdListObserver> = listOfNotNull(adsLoaderController)
    init {
        // Observers get only the new view group; the old one is ignored by notifyObservers.
        adViewGroupHolder.onViewGroupChanged = ::notifyObservers
        // The loader controller is given the current view group at once, since later changes reach
        // it only through the callback.
        adsLoaderController?.onViewGroupChanged(adViewGroupHolder.viewGroup)
        eventEmitter.on<PlayerEvent.AdBreakStarted>(::onAdBreakStarted)
        eventEmitter.on<PlayerEvent.AdBreakFinished>(::onAdBreakFinished)
        // Components are created eagerly only when the configured schedule maps to at least one
        // ad. Otherwise they stay null until scheduleAdItem is called.
        scheduleConfiguredAds()
    }

    fun notifyObservers(oldViewGroup: ViewGroup?, newViewGroup: ViewGroup?) = items.forEach {
        it.onViewGroupChanged(newViewGroup)
    }

    /**
     * Before the components exist, the update is dropped and Unit is returned.
     */
    override fun onInterstitialUpdate(interstitialUpdate: InterstitialUpdate) =
        adComponents?.adScheduler?.onInterstitialUpdate(interstitialUpdate) ?: Unit

    /**
     * Create and initialize the ad components.
     *
     * If the ad components were already initialized,
     * the existing bundle is returned.
     */
    private fun initializeAdComponents(): LazyAdvertisingBundle {
        // Reuses the existing bundle, so repeated calls never create a second session scope.
        val bundle = adComponents ?: advertisingComponentFactory.createSessionScope().createAdvertisingBundle()

        if (isInitialized()) {
            return bundle
        }

        // Stored before observers are registered, so a later call returns early and observers are
        // never added twice.
        this.adComponents = bundle

        // The view handler is always observed; the loader, player and scheduler are observed only
        // if they implement AdListObserver.
        addObserver(bundle.adViewHandler)
        (bundle.adLoader as? AdListObserver)?.let { addObserver(it) }
        (bundle.adPlayer as? AdListObserver)?.let { addObserver(it) }
        (bundle.adScheduler as? AdListObserver)?.let { addObserver(it) }
        eventEmitter emit PlayerEvent.Info("Initialize ad playback components")
        return bundle
    }

    /**
     * Check if all ad components were initialized.
     *
     * @return true only if initialized.
     */
    private fun isInitialized(): Boolean = adComponents != null

    private fun scheduleConfiguredAds() {
        val adBreaks = playerConfig.advertisingConfig.schedule
        // Schedule entries the mapper turns into null are dropped.
        val internalAdItems = adBreaks.mapNotNull { adItem ->
            adItem.toInternalAdBreak(
                eventEmitter,
            )
        }

        // Do not initialize ad components if no ads are configured
        if (internalAdItems.isEmpty()) {
            return
        }
        val bundle = initializeAdComponents()
        // create all valid ads
        internalAdItems.mapNotNull { bundle.advertisingFactory.findAdBreak(it) }
            .forEach {
                bundle.adScheduler.add(it)
            }
    }

    override fun scheduleAdItem(adItem: InternalAdItem) {
        // Creates the components on first use, so ads can be scheduled at runtime even when the
        // config had none.
        val bundle = initializeAdComponents()
        bundle.advertisingFactory.findAdBreak(adItem)?.let {
            bundle.adScheduler.add(it)
        }
    }

    /**
     * The tracker and the callbacks registered in init are released on every call, also when no
     * components were created. The rest runs only once, because adComponents is cleared before
     * cleanup.
     */
    override fun dispose() {
        bitmovinAdTracker.dispose()
        adViewGroupHolder.onViewGroupChanged = null
        eventEmitter off ::onAdBreakStarted
        eventEmitter off ::onAdBreakFinished
        adComponents?.let { components ->
            adComponents = null
            // Removes the filter in case disposal happens during an ad break, before
            // AdBreakFinished arrives.
            eventEmitter unsubscribeAll ::filterOutPlaybackEvents
            components.dispose()
            // Clears all observers, including the loader controller given at construction.
            items = listOf()
        }
    }

    override fun getCurrentTime(): Double {
        // Returns 0.0 when no components or no video player exist; getDuration returns -1.0 in
        // that case.
        return adComponents?.videoPlayer?.currentTime ?: 0.0
    }

    override fun getDuration(): Double {
        return adComponents?.adPlayer?.duration ?: -1.0
    }

    override fun getSchedule(): List<AdItem> {
        return adComponents?.adSchedule?.schedule?.value.orEmpty().map { it.adItemFlow.value.toAdItem() }
    }

    override fun isAd(): Boolean {
        return adComponents?.adPlayer?.isAd() ?: false
    }

    override fun isPaused(): Boolean {
        return adComponents?.videoPlayer?.isPaused ?: false
    }

    override fun isPlaying(): Boolean {
        return adComponents?.videoPlayer?.isPlaying ?: false
    }

    override fun isStalled(): Boolean {
        return adComponents?.videoPlayer?.isStalled() ?: false
    }

    override fun isBuffering(): Boolean {
        return adComponents?.adScheduler?.isReady() ?: false
    }

    private fun onAdBreakFinished(adBreakFinished: PlayerEvent.AdBreakFinished) {
        val bundle = adComponents ?: return
        bundle.videoPlayer?.unload()
        // Pairs with the subscription made in onAdBreakStarted.
        eventEmitter.unsubscribeAll(::filterOutPlaybackEvents)
    }

    private fun onAdBreakStarted(adBreakStarted: PlayerEvent.AdBreakStarted) {
        // Without components, no filter is subscribed.
        val bundle = adComponents ?: return
        eventEmitter subscribeAll ::filterOutPlaybackEvents
    }

    override fun mute() {
        val videoPlayer = adComponents?.videoPlayer ?: return
        // Read before the change so the event carries the previous muted state.
        val initiallyMuted = videoPlayer.isMuted()
        videoPlayer.mute()

        // The volume is scaled from 0–100 to 0–1, e.g. 80 becomes 0.8.
        adEventConsumer forwardAdEvent { ad: InternalAd -> createMutedAd(initiallyMuted, videoPlayer, ad) }
    }

    override fun unmute() {
        val videoPlayer = adComponents?.videoPlayer ?: return
        val initiallyMuted = videoPlayer.isMuted()
        videoPlayer.unmute()
        adEventConsumer forwardAdEvent { ad: InternalAd -> createUnmutedAd(initiallyMuted, videoPlayer, ad) }
    }

    override fun pause() {
        adComponents?.adPlayer?.pause()
    }

    override fun play() {
        val bundle = adComponents ?: return
        bundle.adPlayer.play()
        // The scheduler is reset after playback resumes.
        bundle.adScheduler.reset()
    }

    override fun setVolume(volume: Int) {
        val videoPlayer = this.adComponents?.videoPlayer ?: return
        val initiallyMuted = videoPlayer.isMuted()
        videoPlayer.setVolume(volume)
        // The event takes the requested volume, e.g. 50 becomes 0.5, and the muted state as read
        // after setVolume.
        adEventConsumer forwardAdEvent { ad: InternalAd ->
            createAdWithVolume(initiallyMuted, volume, videoPlayer, ad)
        }
    }

    override fun skipAd() {
        adComponents?.adPlayer?.skip()
    }

    companion object {

        /**
         * Create a muted volume change event
         */
        private fun createMutedAd(wasMuted: Boolean, videoPlayer: PlayerWrapper, ad: InternalAd): AdEvent =
            AdEvent.VolumeChangedAdEvent(
                ad = ad,
                previousMutedState = wasMuted,
                volume = videoPlayer.getVolume() / 100f,
                isMuted = true,
            )

        /**
         * Create an unmuted volume change event
         */
        private fun createUnmutedAd(wasMuted: Boolean, videoPlayer: PlayerWrapper, ad: InternalAd): AdEvent =
            AdEvent.VolumeChangedAdEvent(
                ad = ad,
                previousMutedState = wasMuted,
                volume = videoPlayer.getVolume() / 100f,
                isMuted = false,
            )

        /**
         * Create a volume change event for the given volume
         */
        private fun createAdWithVolume(wasMuted: Boolean, volume: Int, videoPlayer: PlayerWrapper, ad: InternalAd): AdEvent =
            AdEvent.VolumeChangedAdEvent(
                ad = ad,
                previousMutedState = wasMuted,
                volume = volume / 100f,
                isMuted = videoPlayer.isMuted(),
            )
    }
}
