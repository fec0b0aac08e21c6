/*
 * Loads scheduled ad items through the IMA SDK and reports their outcome. remove() builds an
 * AdsRequest for an item, adds it to pendingAds and hands the request to a loader. Results come
 * back asynchronously through two flows collected on a main scope: loaded AdsManagers go to
 * handleAdsManagerLoaded and errors go to handleAdError. Both act only on items still in
 * pendingAds, so start() and release() clearing that list makes late results for earlier requests
 * no-ops. A loaded manager is initialised, registered for event relaying, attached to the item,
 * and announced through AdManifestLoaded.
 */
package com.bitmovin.player.core.ima

import android.view.ViewGroup
import com.bitmovin.player.api.advertising.AdBreak
import com.bitmovin.player.api.advertising.AdTagType
import com.bitmovin.player.api.advertising.ima.ImaUiElement
import com.bitmovin.player.api.deficiency.PlayerErrorCode
import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.base.internal.util.createMainScope
import com.bitmovin.player.core.advertising.AdErrorCallback
import com.bitmovin.player.core.advertising.AdItemController
import com.bitmovin.player.core.advertising.AdListObserver
import com.bitmovin.player.core.advertising.AdLoadState
import com.bitmovin.player.core.advertising.AdItemLoader
import com.bitmovin.player.core.ad.AdSourceConfig
import com.bitmovin.player.core.connection.ConnectionState
import com.bitmovin.player.core.connection.isConnectedOrConnecting
import com.bitmovin.player.core.advertising.setAd
import com.bitmovin.player.core.advertising.setPendingAdBreak
import com.bitmovin.player.core.advertising.setStatus
import com.bitmovin.player.core.deficiency.DeficiencyService
import com.bitmovin.player.core.dispatch.DispatchListener
import com.bitmovin.player.core.live.SyncController
import com.bitmovin.player.core.session.CoroutineScopeProvider
import com.bitmovin.player.core.source.TimeConverter
import com.bitmovin.player.core.state.PlaybackStateSource
import com.bitmovin.player.core.advertising.InternalAdConfig
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdsManager
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent
import com.google.ads.interactivemedia.v3.api.AdsRequest
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings
import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

internal class ImaAdsManager(
    store: PlaybackStateSource,
    eventEmitter: DispatchListener,
    deficiencyService: DeficiencyService,
    adConfig: InternalAdConfig,
    timeService: SyncController,
    adPlayer: VideoAdPlayer,
    imaDependencyCreator: ImaComponentFactory,
    adContainer: ViewGroup?,
    adEventRelayProvider: AdEventRelayProvider,
    imaAdsComponentsProvider: AdsManagerHandler,
    imaAdLoaderProvider: AdsLoaderController,
    coroutineScope: CoroutineScopeProvider
) : AdItemLoader, AdListObserver {
    /**
     * Lazy, so it is only created once the first inline VAST response has to be turned into a
     * request string.
     */
    private val adsComponents: AdsStringifier by lazy { imaDependencyCreator.createImaUiProvider() }

    /**
     * Only read when a request is made, to decide the item's pending-ad-break flag.
     */
    private var adContainer: ViewGroup? = null

    private val scope: CoroutineScope

    private val adPlayer: VideoAdPlayer
    private val adEventRelayProvider: AdEventRelayProvider
    private val imaAdLoaderProvider: AdsLoaderController
    private val imaAdsComponentsProvider: AdsManagerHandler

    /**
     * Only one listener is held; addListener replaces it, and while it is null, ad errors are
     * dropped without notice.
     */
    private var adListener: AdErrorCallback? = null

    /**
     * An item is in this list from the moment its request is made until it loads or fails. The
     * list is replaced rather than mutated on each change.
     */
    private var pendingAds: List<AdItemController>

    private val deficiencyService: DeficiencyService
    private val eventEmitter: DispatchListener

    private val imaDependencyCreator: ImaComponentFactory

    private val store: PlaybackStateSource
    private val timeService: SyncController
    private val adConfig: InternalAdConfig

    private val contentProgressProvider: ContentProgressProvider
    private val sdkSettings: ImaSdkSettings

    /**
     * False only when ads are configured to be discarded while casting.
     */
    private val isAdsEnabled: Boolean
        get() = !adConfig.discardAdsWhileCasting

    /**
     * Reports VIDEO_TIME_NOT_READY while the content duration is -1.0, or while isAdsEnabled is
     * false and the connection state is connecting or connected. Otherwise it reports position and
     * duration, both in milliseconds (TimeConverter.toMillis).
     */
    private fun currentContentProgress(): VideoProgressUpdate =
        if ((!isAdsEnabled && store.renderer.remoteConnection.value.isConnectedOrConnecting) ||
            timeService.duration == -1.0
        )
            VideoProgressUpdate.VIDEO_TIME_NOT_READY
        else
            VideoProgressUpdate(
                TimeConverter.toMillis(store.playbackState.playbackTime.value),
                TimeConverter.toMillis(timeService.duration)
            )

    init {
        // The scope is created first because the collectors launched below run in it, and
        // release() cancels it.
        scope = coroutineScope.createMainScope()
        pendingAds = emptyList()
        this.store = store
        this.eventEmitter = eventEmitter
        this.deficiencyService = deficiencyService
        this.adConfig = adConfig
        this.timeService = timeService
        this.adPlayer = adPlayer
        this.adEventRelayProvider = adEventRelayProvider
        this.imaDependencyCreator = imaDependencyCreator
        this.imaAdsComponentsProvider = imaAdsComponentsProvider
        this.imaAdLoaderProvider = imaAdLoaderProvider
        // IMA polls this provider, so every call reads live playback time and duration instead of
        // a snapshot.
        contentProgressProvider = ContentProgressProvider { currentContentProgress() }
        onViewGroupChanged(adContainer)
        scope.launch {
            imaAdLoaderProvider.inputFlow.collect { handleAdsManagerLoaded(it) }
        }
        scope.launch {
            imaAdLoaderProvider.outputFlow.collect { handleAdError(it) }
        }
        // Needed by remove(), which passes these settings to each new ads loader.
        sdkSettings = createSdkSettings()
    }

    override fun start() {
        // Clearing the list makes any result still in flight for an earlier request be ignored by
        // both handlers.
        pendingAds = emptyList()
    }

    override fun remove(scheduledAdItem: AdItemController) {
        // Called with a scheduled item to start loading it through IMA.
        scheduledAdItem.setStatus(AdLoadState.LOADING)

        val request: AdsRequest = ImaSdkFactory.getInstance().createAdsRequest()
        val requestUserContext = AdsRequestUserContext(scheduledAdItem = scheduledAdItem)
        // The source is picked by currentAdIndex, so each call loads whichever of the item's
        // sources is current.
        val source = scheduledAdItem.adItemFlow.value.sources[scheduledAdItem.currentAdIndex]

        val imaSource = ImaAdsHelper.getImaSource(source)
        val adItemSource = ImaAdsHelper.getImaAdSource(source)

        // An inline VAST response is sent directly, so no tag request is made; the tag URL is only
        // used when there is no such response.
        val response = adItemSource?.getVastResponse()
        if (response != null) {
            request.setAdsResponse(adsComponents.describe(response))
        } else {
            request.setAdTagUrl(source.tag)
        }

        request.setUserRequestContext(requestUserContext)
        request.setContentProgressProvider(contentProgressProvider)
        // For example, a vastLoadTimeout of 5.0 seconds becomes 5000.0 ms.
        request.setVastLoadTimeout(TimeConverter.toMillis(imaSource.vastLoadTimeout).toFloat())

        // AdManifestLoad is emitted before the loader exists, so it always comes before the
        // matching loaded or error outcome.
        ImaAdsHelper.emitAdManifestLoad(scheduledAdItem, eventEmitter)

        val adsLoader = imaAdLoaderProvider.createAdsLoader(
            scheduledAdItem,
            adPlayer,
            sdkSettings
        )
        // The item is added before requestAds so that a result for this request finds it pending.
        pendingAds = pendingAds + scheduledAdItem

        scheduledAdItem.setPendingAdBreak(adContainer != null)
        adsLoader.requestAds(request)

        request.adTagUrl
    }

    override fun onViewGroupChanged(adContainer: ViewGroup?) {
        this.adContainer = adContainer
    }

    override fun addListener(adListener: AdErrorCallback) {
        this.adListener = adListener
    }

    /**
     * Called for each error event collected from the loader's outputFlow.
     */
    private fun handleAdError(event: AdErrorEvent) {
        // Without a request context, all currently loading ads are marked as failed.
        val scheduledAdItem = when (val userRequestContext = event.userRequestContext) {
            is AdsRequestUserContext -> userRequestContext.scheduledAdItem
            else -> {
                // Takes a snapshot and clears the field before looping, so every pending item gets
                // exactly one error and the list ends empty.
                val pendingAds = pendingAds
                this.pendingAds = emptyList()

                pendingAds.forEach { ad ->
                    val adConfig = ImaAdBreakConfig(
                        ad = ad,
                        type = AdTagType.Unknown
                    )

                    adListener?.emitAdError(
                        ad,
                        PlayerErrorCode.InconsistentStateInIntegration.value,
                        "Unable to handle error event by IMA due to missing user request context. " +
                                "Error=${event.error} UserRequestContext=${event.userRequestContext}",
                        adConfig
                    )
                }

                // Only one warning is emitted for the whole batch, however many ads were failed.
                deficiencyService.emitPlayerWarning(
                    PlayerEvent.Warning(
                        PlayerWarningCode.InconsistentStateInIma,
                        "Received unexpected error event from IMA, marked " +
                                "all currently loading ads as failed."
                    )
                )

                return
            }
        }

        // Errors for items that are no longer pending, because they already loaded, failed or were
        // cleared, are ignored.
        if (pendingAds.contains(scheduledAdItem)) {
            pendingAds = pendingAds.minus(scheduledAdItem)

            val adConfig = ImaAdBreakConfig(
                ad = scheduledAdItem,
                type = AdTagType.Unknown
            )

            adListener?.emitAdError(scheduledAdItem, event.error.errorCodeNumber, event.error.message, adConfig)
        }
    }

    private fun notifyAdsManagerAvailable(adsManager: AdsManager) {
        // Runs before init, so the app receives the manager before rendering settings are applied.
        adConfig.imaConfig.adsManagerAvailableCallback?.onAdsManagerAvailable(adsManager)
    }

    private fun handleAdsManagerLoaded(event: AdsManagerLoadedEvent) {
        // Unchecked cast: every request made by remove() carries an AdsRequestUserContext.
        val requestUserContext = event.userRequestContext as AdsRequestUserContext
        val scheduledAdItem = requestUserContext.scheduledAdItem
        if (!pendingAds.contains(scheduledAdItem)) return

        // Elapsed milliseconds since the request started; for example, a start at 1000 and an
        // arrival at 1350 gives 350.
        val requestDuration = System.currentTimeMillis() - requestUserContext.requestStartTime
        val source = scheduledAdItem.adItemFlow.value.sources[scheduledAdItem.currentAdIndex]
        val imaSource: AdSourceConfig.DefaultImaConfig = ImaAdsHelper.getImaSource(source)

        val adsManager = event.adsManager
        notifyAdsManagerAvailable(adsManager)

        val renderingSettings = imaDependencyCreator.createAdsRenderingSettings()
        ImaAdsHelper.configureRenderingSettings(
            settings = renderingSettings,
            uiElements = adConfig.imaConfig.preferredUiElements?.filterIsInstance<ImaUiElement>(),
            uiType = adConfig.imaConfig.preferredUiType,
            loadVideoTimeout = imaSource.videoLoadTimeout
        )
        // Rendering settings must be complete before init, because they are passed to it.
        adsManager.init(renderingSettings)

        // Keyed by the item's id, so later IMA events of this manager can be traced back to the
        // item.
        adEventRelayProvider.registerAdsManager(
            adItemId = scheduledAdItem.adItemFlow.value.id,
            adsManager = adsManager
        )

        scheduledAdItem.clearPendingAdBreak()
        scheduledAdItem.deactivateVmap()

        imaAdsComponentsProvider.attachAdsManager(scheduledAdItem, adsManager)

        val isVmap = adsManager.isVmap
        // A VMAP manager yields an ImaAdBreak that also replaces the item's ad break; a plain VAST
        // one only gets a config.
        val adsConfig: ImaAdConfig = if (isVmap) {
            // Falls back to 0.0 while the content duration is unknown.
            val adBreakStartTime = timeService.duration.takeIf { it != -1.0 } ?: 0.0

            ImaAdBreak(scheduledAdItem, adBreakStartTime, AdTagType.Vmap).also {
                scheduledAdItem.setAd(it)
                scheduledAdItem.updateAdBreak(it)
            }
        } else {
            ImaAdBreakConfig(
                ad = scheduledAdItem,
                type = AdTagType.Vast
            ).also {
                scheduledAdItem.setAd(it)
            }
        }

        // Only VMAP responses report an ad break in the event; VAST passes null.
        val adBreak = if (isVmap) scheduledAdItem.adBreakFlow.value as AdBreak? else null

        eventEmitter.emit(
            PlayerEvent.AdManifestLoaded(
                adsConfig,
                adBreak,
                requestDuration
            )
        )

        ImaAdsHelper.getImaAdSource(imaSource)?.getVastResponse()
        imaSource.tag

        // LOADED is set and the item removed from pending as the last steps, after the
        // manifest-loaded event.
        scheduledAdItem.setStatus(AdLoadState.LOADED)
        pendingAds = pendingAds.minus(scheduledAdItem)
    }

    override fun release() {
        // The scope is cancelled first, so neither collector can handle a result while state is
        // being cleared.
        scope.cancel()

        start()
        onViewGroupChanged(null)
    }

    private fun createSdkSettings(): ImaSdkSettings {
        return ImaSdkFactory.getInstance().createImaSdkSettings().also {
            // The callback runs before the fixed values below, so any change it makes to player
            // type, version, autoplay or debug mode is overwritten.
            adConfig.imaConfig.beforeInitializationCallback?.beforeInitialization(it)

            it.setPlayerType("bitmovin-player-android")
            it.setPlayerVersion("3.145.0")
            // IMA does not start ad breaks on its own; playback of breaks is left to the player.
            it.setAutoPlayAdBreaks(false)
            it.setDebugMode(false)
        }
    }
}
