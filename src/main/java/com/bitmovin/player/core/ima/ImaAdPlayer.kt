/*
 * Drives IMA ad playback for the player. Ad items arrive through scheduleAdBreak or a finished
 * VMAP break and wait in a FIFO queue, and playNextAdItem takes them one at a time as
 * currentAdItem. Each tracked item gets two coroutines that pass its relayed IMA events and errors
 * to onAdEvent and onAdError. Those handlers update pause state and report ad events through
 * eventSender, and on CONTENT_RESUME_REQUESTED they call finishCurrentAd, which moves to the next
 * item or resumes content. Content is paused with setAdsActive and resumed with resumeContent
 * through store actions, cast connection changes discard the running ad, and release cancels every
 * job and marks current and queued items DESTROYED.
 */
package com.bitmovin.player.core.ima

import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.advertising.AdConfig
import com.bitmovin.player.api.advertising.AdQuartile
import com.bitmovin.player.api.advertising.AdTagType
import com.bitmovin.player.api.advertising.ima.ImaUiType
import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.base.internal.util.createMainScope
import com.bitmovin.player.core.ad.InternalAdItem
import com.bitmovin.player.core.ads.PlayerWrapper
import com.bitmovin.player.core.advertising.AdCompletionListener
import com.bitmovin.player.core.advertising.AdItemController
import com.bitmovin.player.core.advertising.AdListObserver
import com.bitmovin.player.core.advertising.AdLoadState
import com.bitmovin.player.core.advertising.AdPlayback
import com.bitmovin.player.core.advertising.AdEventListener as AdPlayerCallback
import com.bitmovin.player.core.advertising.InternalAdConfig
import com.bitmovin.player.core.advertising.awaitLoadedStatus
import com.bitmovin.player.core.advertising.isTerminal
import com.bitmovin.player.core.advertising.toAdItem
import com.bitmovin.player.core.advertising.status
import com.bitmovin.player.api.advertising.ima.ImaUiElement
import com.bitmovin.player.core.connection.ConnectionState
import com.bitmovin.player.core.connection.isConnectedOrConnecting
import com.bitmovin.player.core.dispatch.DispatchListener
import com.bitmovin.player.core.internal.ThreadingUtil
import com.bitmovin.player.core.live.SyncController
import com.bitmovin.player.core.live.SyncSource
import com.bitmovin.player.core.playback.PlaybackController
import com.bitmovin.player.core.playback.handleReplaceContentDuration
import com.bitmovin.player.core.session.CoroutineScopeProvider
import com.bitmovin.player.core.state.PlaybackStateSource
import com.bitmovin.player.core.state.PlayerAction
import com.bitmovin.player.core.state.pause
import com.bitmovin.player.core.state.play
import com.google.ads.interactivemedia.v3.api.Ad as ImaAd
import com.google.ads.interactivemedia.v3.api.AdError
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdsManager
import java.util.concurrent.LinkedBlockingQueue
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Coroutines run in mainScope, and adsManager.start is posted to the main looper through
 * mainHandler.
 */
internal class ImaAdPlayer(
    private val adPlayer: PlayerWrapper,
    private val store: PlaybackStateSource,
    private val coroutineScope: CoroutineScopeProvider,
    private val eventEmitter: DispatchListener,
    private val playerConfig: PlayerConfig,
    private val adConfig: InternalAdConfig,
    private val timeService: SyncController,
    private val playbackTimeProvider: SyncSource,
    private val playbackService: PlaybackController,
    private val eventSender: AdEventSender,
    private val adEventRelayProvider: AdEventRelayProvider,
    private val adsComponentsProvider: AdsManagerHandler,
) : AdPlayback, AdListObserver {

    /**
     * At most one item is current at a time, and playNextAdItem does nothing while this is set, so
     * every path that finishes or drops an item nulls it before calling playNextAdItem.
     */
    private var currentAdItem: AdItemController? = null
    private val mainScope = coroutineScope.createMainScope("ImaPlayer")
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Set in tryPlayAdItem when a cue point has already passed, and cleared by VMAP completion or
     * AD_BREAK_FETCH_ERROR; while true, isAd stays true even with no current or queued item.
     */
    private var adBreakPending = false
    /**
     * Set by PlaybackFinished and cleared by Play; while true, resumeContent returns without
     * touching the store, so content is not restarted after its end.
     */
    private var playbackFinished: Boolean = false
    /**
     * Collector jobs per tracked item; the presence of a key is what makes trackAdItem idempotent.
     */
    private val adSubscriptions = LinkedHashMap<AdItemController, AdListenerJobs>()
    /**
     * True once IMA requested a content pause or setContentPaused was called; it decides whether
     * discardCurrentAd discards the break and whether finishCurrentAd reports the break as
     * finished.
     */
    private var contentPaused = false
    /**
     * Cleared by onCastStarted so the next finishCurrentAd neither starts queued ads nor resumes
     * content; that call sets it back to true.
     */
    private var canPlayAds = true

    /**
     * Checked by both event collectors, so events that arrive after release are dropped.
     */
    private var released: Boolean = false

    private fun getAdsManager(adItem: AdItemController?): AdsManager? {
        return adItem?.let { adsComponentsProvider.getAdsManager(it) }
    }

    /**
     * Destroyable managers are destroyed outright; otherwise the break is discarded only if
     * content was already paused for it, and VMAP is deactivated. Only a linear ad reference is
     * cleared, and currentAdItem is left set, so callers null it themselves.
     */
    private fun discardCurrentAd() {
        val adItem = currentAdItem ?: return
        val adManager = getAdsManager(adItem) ?: return
        if (AdsManagerUtils.isDestroyable(adManager)) {
            adManager.destroy()
        } else {
            if (contentPaused) {
                adManager.discardAdBreak()
            }

            adItem.deactivateVmap()
        }

        if (adItem.ad?.isLinear == true) {
            adItem.ad = null
        }

        eventEmitter.emit(
            PlayerEvent.Info("The IMA ad break ${adItem.adItemFlow} was discarded."),
        )
    }

    private fun createAdError(
        adItem: InternalAdItem,
        adError: AdError,
        adConfig: AdConfig,
    ): PlayerEvent.AdError {
        return PlayerEvent.AdError(adItem.toAdItem(), adError.errorCodeNumber, adError.message, adConfig)
    }

    private fun subscribeToPlayerEvents() {
        eventEmitter.on(PlayerEvent.Play::class, ::onPlay)
        eventEmitter.on(PlayerEvent.PlaybackFinished::class, ::onPlaybackFinished)
    }

    private fun unsubscribeFromEvents() {
        eventEmitter.off(::onPlay)
        eventEmitter.off(::onPlaybackFinished)
    }

    /**
     * The Play and PlaybackFinished listeners registered here are removed again in release.
     */
    init {
        subscribeToPlayerEvents()
        // Discard the running ad as soon as a cast session starts
        mainScope.launch {
            // Both Connecting and Connected call onCastStarted, which returns early when there is
            // no current manager, so repeated emissions without an ad do nothing.
            store.renderer.remoteConnection.stateFlow.collect {
                when (it) {
                    ConnectionState.Connecting, ConnectionState.Connected -> onCastStarted()
                    else -> {}
                }
            }
        }
    }

    /**
     * Marks that the content has been paused for an ad break.
     */
    fun setContentPaused() {
        contentPaused = true
    }

    override fun getDuration(): Double = adPlayer.duration

    /**
     * released is set first so that collectors stop acting before their jobs are cancelled. The
     * keys are copied to a list because releaseAdItem removes entries from the map being iterated.
     */
    override fun release() {
        released = true
        unsubscribeFromEvents()
        adSubscriptions.keys.toList().forEach { releaseAdItem(it) }
        mainScope.cancel()
        currentAdItem?.status = AdLoadState.DESTROYED
        releaseQueuedAds()
        videoPlayerCallback?.let { adPlayer.removeCallback(it) }
    }

    /**
     * finishCurrentAd, onAdItemLoaded and the await path resume content only when this is false.
     */
    override fun isAd() =
        adBreakPending || currentAdItem != null || adItemQueue.isNotEmpty()

    private fun resumeContent() {
        if (playbackFinished) {
            return
        }
        store.dispatch(PlayerAction.SetActiveAdBreakAction(false))
        play(store, eventEmitter)
    }

    private fun setAdsActive() {
        store.dispatch(PlayerAction.SetActiveAdBreakAction(true))
        pause(store, eventEmitter, false)
    }

    /**
     * Polling removes each item as it is marked DESTROYED; poll returns null once the queue is
     * empty, which ends the loop.
     */
    private fun releaseQueuedAds() {
        var adItem = adItemQueue.poll()
        while (adItem != null) {
            adItem.status = AdLoadState.DESTROYED
            adItem = adItemQueue.poll()
        }
    }

    private fun isCasting(): Boolean {
        return store.renderer.remoteConnection.value.isConnectedOrConnecting
    }

    /**
     * Dequeues one item and dispatches on its load state. ERROR and DESTROYED items, and items
     * discarded while casting, are dropped and the method recurses, so a queue of three bad items
     * ends after three recursive calls with currentAdItem null.
     */
    private fun playNextAdItem() {
        if (currentAdItem != null || adItemQueue.isEmpty()) {
            return
        }

        currentAdItem = adItemQueue.poll() ?: return
        val adItem = currentAdItem!!
        // trackAdItem is a no-op for items that are already tracked, so the second call on the
        // await path does no harm.
        trackAdItem(adItem)

        if (isCasting() && playerConfig.tweaksConfig.discardAdsWhileCasting) {
            discardCurrentAd()
            currentAdItem = null
            playNextAdItem()
            return
        }

        when (adItem.status) {
            AdLoadState.LOADED -> onAdItemLoaded(adItem, true)

            AdLoadState.ERROR,
            AdLoadState.DESTROYED,
            -> {
                currentAdItem = null
                playNextAdItem()
            }

            AdLoadState.NOT_LOADED,
            AdLoadState.LOADING,
            -> {
                // Content is paused right away by setAdsActive below while this coroutine waits.
                // Once the item is loaded, onAdItemLoaded gets resumePlayback false because ads
                // are already active. On a terminal state the item is dropped, and content resumes
                // if nothing else is current, queued or pending.
                mainScope.launch {
                    val loadState = awaitLoadedStatus(adItem)
                    if (loadState == AdLoadState.LOADED) {
                        trackAdItem(adItem)
                        onAdItemLoaded(adItem, false)
                    } else if (loadState.isTerminal) {
                        currentAdItem = null
                        playNextAdItem()

                        if (!isAd()) {
                            resumeContent()
                        }
                    }
                }
                setAdsActive()
            }
        }
    }

    /**
     * LinkedBlockingQueue is unbounded and does not filter duplicates, so the same item can be
     * queued more than once.
     */
    private fun enqueueAdItem(adItem: AdItemController): Boolean {
        return adItemQueue.add(adItem)
    }

    /**
     * Looks up the relay session by the item's id and starts two collectors: secondary events go
     * to onAdEvent and primary errors go to onAdError. Both jobs are stored so releaseAdItem can
     * cancel them, and the VMAP status listener is added once alongside them.
     */
    private fun trackAdItem(adItem: AdItemController) {
        if (adSubscriptions.containsKey(adItem)) return

        val eventRelay = adEventRelayProvider.getSession(adItem.adItemFlow.value.id)

        val warningJob =
            mainScope.launch {
                eventRelay.secondary.collect {
                    if (!released) onAdEvent(adItem, it)
                }
            }

        val errorJob =
            mainScope.launch {
                eventRelay.primary.collect {
                    if (!released) onAdError(adItem, it)
                }
            }

        adSubscriptions[adItem] = AdListenerJobs(listOf(warningJob, errorJob))

        adItem.addVmapStatusListener(adBreakStateListener)
    }

    /**
     * Reverses trackAdItem; for an untracked item the map removal returns null and no jobs are
     * cancelled.
     */
    private fun releaseAdItem(adItem: AdItemController) {
        adItem.removeVmapStatusListener(adBreakStateListener)
        adSubscriptions.remove(adItem)?.jobs?.forEach { it.cancel() }
    }

    /**
     * Reports the break to adStartedCallback before posting start to the main looper; nothing
     * happens if the item has no manager.
     */
    private fun startAdManager(adItem: AdItemController) {
        val adsManager = getAdsManager(adItem) ?: return

        adStartedCallback?.onAdBreakChanged(adItem)

        ThreadingUtil.runOnMainThread(mainHandler) { adsManager.start() }
    }

    private fun startAd(adItem: AdItemController) {
        startAdManager(adItem)
    }

    /**
     * A destroyable manager is started directly; any other item goes through tryPlayAdItem, which
     * handles VMAP and cue points.
     */
    private fun processCurrentAd() {
        val adItem = currentAdItem ?: return

        val adManager = getAdsManager(adItem)
        if (adManager != null && AdsManagerUtils.isDestroyable(adManager)) {
            return startAd(adItem)
        }

        tryPlayAdItem(adItem)
    }

    private fun tryPlayAdItem(adItem: AdItemController) {
        // An active VMAP is deactivated and the manager started immediately, skipping the cue
        // point check.
        if (adItem.isVmapActive) {
            adItem.deactivateVmap()
            startAdManager(adItem)
            return
        }

        val playbackPosition = store.playbackState.playbackTime.value
        // A duration of exactly 1.0 is treated as 0.0 when mapping negative cue points.
        val duration = timeService.duration.let { if (it == 1.0) 0.0 else it }

        val adManager = getAdsManager(adItem)
        adManager?.adCuePoints?.forEach {
            // Negative cue points map to the content duration. With cues [30, -1], duration 120
            // and position 10, the starts are 30 and 120, neither is at or before 10, so the loop
            // finishes and the next queued item is tried.
            val adStart = if (it < 0) duration.toFloat() else it
            if (adStart <= playbackPosition) {
                // On the first cue at or before the position, adBreakPending becomes the negation
                // of the item's pending flag, which is then cleared. currentAdItem is nulled
                // without dequeuing, so the item plays again only when it is re-enqueued, for
                // example by adBreakStateListener.
                adBreakPending = adItem.isPendingAdBreak.not()
                adItem.clearPendingAdBreak()
                currentAdItem = null
                return
            }
        }

        currentAdItem = null
        playNextAdItem()
    }

    /**
     * Returns early when there is no current item or it has no manager; otherwise the discard is
     * paired with canPlayAds false so the following finishCurrentAd leaves content paused.
     */
    private fun onCastStarted() {
        if (getAdsManager(currentAdItem) == null) return

        canPlayAds = false
        discardCurrentAd()
        eventEmitter.emit(
            PlayerEvent.Warning(
                PlayerWarningCode.AdDiscarded,
                "Discarding current ad because a cast session is started." +
                    " Ad playback is not supported during casting.",
            ),
        )
    }

    private fun onContentPauseRequested() {
        // Reports the break start with the current item's break config; the
        // CONTENT_PAUSE_REQUESTED branch sets contentPaused only after this call.
        eventSender.startAdBreak(currentAdItem?.adBreakFlow?.value)
    }

    fun onContentResume() {
        finishCurrentAd()
    }

    private fun finishCurrentAd() {
        currentAdItem?.let { adItem ->
            val startTime = adItem.resolveScheduleTime(timeService.duration).seconds

            val duration =
                adItem.adItemFlow.value.replaceContentDuration.getPlaybackValue() ?: Duration.ZERO

            playbackService.handleReplaceContentDuration(
                store,
                playbackTimeProvider,
                startTime,
                duration,
            ) {
                eventEmitter.emit(PlayerEvent.Info("Applied ad content duration replacement."))
            }
        }

        val adBreak = currentAdItem?.adBreakFlow?.value
        currentAdItem = null

        // finishAdBreak is reported once per pause because contentPaused is reset here; with no
        // prior pause, no break end is emitted.
        if (contentPaused) {
            contentPaused = false
            eventSender.finishAdBreak(adBreak)
        }

        adPlayer.notifyReady()

        // When canPlayAds is false after a cast discard, the queue is left alone, content is not
        // resumed, and the flag is re-enabled for the next break.
        if (canPlayAds) {
            playNextAdItem()
            if (isAd().not()) {
                resumeContent()
            }
            return
        }

        canPlayAds = true
    }

    /**
     * Pauses when adPaused is true and resumes otherwise, then flips the flag. STARTED and RESUMED
     * set it true and PAUSED sets it false, so a tap while an ad is running calls pause.
     */
    private fun toggleAdPause(adItem: AdItemController) {
        val adsManager = getAdsManager(adItem)
        if (adPaused) {
            adsManager?.pause()
        } else {
            adsManager?.resume()
        }
        adPaused = !adPaused
    }

    private fun onAdItemLoaded(
        adItem: AdItemController,
        resumePlayback: Boolean,
    ) {
        val adConfig = (adItem.adConfig as? ImaAdConfig)
        // A VMAP tag whose VMAP is not active yet always proceeds; otherwise the configured
        // shouldPlayAdBreak decides, and if none is configured the break plays.
        val vmapTagIsPending = adConfig?.tag?.type == AdTagType.Vmap && !adItem.isVmapActive
        val shouldPlayAdBreak = playerConfig.advertisingConfig.shouldPlayAdBreak

        if (vmapTagIsPending || shouldPlayAdBreak?.shouldPlayAdBreak(adItem.adBreakFlow.value) ?: true) {
            // With resumePlayback, destroyable managers always mark ads active, while other
            // managers do so only when VMAP is already active. The false case comes from the await
            // path, which already called setAdsActive.
            if (resumePlayback) {
                if (AdsManagerUtils.isDestroyable(getAdsManager(currentAdItem)).not()) {
                    if (currentAdItem?.isVmapActive == true) setAdsActive()
                } else {
                    setAdsActive()
                }
            }
            processCurrentAd()
        } else {
            // A rejected break is discarded and the next queued item is tried.
            discardCurrentAd()
            currentAdItem = null
            playNextAdItem()
        }

        // Runs after both branches: content resumes when no ad is current, queued or pending, for
        // example after tryPlayAdItem found nothing to play.
        if (!isAd()) {
            resumeContent()
        }
    }

    private var adPaused: Boolean = false

    private var adStartedCallback: AdBreakListener? = null

    /**
     * Ignores unfinished updates. A finished VMAP break clears adBreakPending, is queued again and
     * playback is attempted; if another item is current, it waits in the queue.
     */
    private val adBreakStateListener =
        AdCompletionListener { adItem, isFinished ->
            if (!isFinished) return@AdCompletionListener

            adBreakPending = false
            enqueueAdItem(adItem)
            playNextAdItem()
        }

    /**
     * Ignored while casting. Play clears playbackFinished so resumeContent works again, then tries
     * to start a queued ad.
     */
    private fun onPlay(event: PlayerEvent.Play) {
        if (store.renderer.remoteConnection.value.isConnectedOrConnecting) {
            return
        }
        playbackFinished = false
        playNextAdItem()
    }

    /**
     * Ignored while casting; otherwise it sets playbackFinished, so ads played after the end do
     * not restart content when they finish.
     */
    private fun onPlaybackFinished(event: PlayerEvent.PlaybackFinished) {
        if (store.renderer.remoteConnection.value.isConnectedOrConnecting) {
            return
        }

        playbackFinished = true
        playNextAdItem()
    }

    private fun onAdError(
        adItem: AdItemController,
        adErrorEvent: AdErrorEvent,
    ) {
        // Wraps the IMA error code and message into a player AdError, passing the item's break
        // config as the AdConfig.
        eventSender.emitAdError(
            createAdError(adItem.adItemFlow.value, adErrorEvent.error, adItem.adBreakFlow.value),
        )
    }

    private fun onAdEvent(
        adItem: AdItemController,
        adEvent: AdEvent,
    ) {
        when (adEvent.type) {
            AdEvent.AdEventType.LOG -> handleAdLogEvent(adItem, adEvent)

            AdEvent.AdEventType.CONTENT_PAUSE_REQUESTED -> {
                onContentPauseRequested()
                contentPaused = true
            }
            AdEvent.AdEventType.CONTENT_RESUME_REQUESTED -> {
                onContentResume()
            }

            AdEvent.AdEventType.STARTED -> {
                // Marks the ad as running for toggleAdPause, forwards the event to the current
                // item, checks UI preferences, and reports the ad's duration and skip offset.
                adPaused = true

                val ad = adEvent.ad
                dispatchAdEvent(adEvent)
                applyUiSettings(ad)
                eventSender.notifyAdStart(
                    ad.duration,
                    ad.skipTimeOffset,
                    currentAdItem,
                )
            }

            AdEvent.AdEventType.TAPPED -> {
                toggleAdPause(adItem)
            }

            AdEvent.AdEventType.ICON_FALLBACK_IMAGE_CLOSED -> {
                toggleAdPause(adItem)
            }

            AdEvent.AdEventType.COMPLETED -> {
                // Only the ad reference is cleared; the item stays current until
                // CONTENT_RESUME_REQUESTED finishes it.
                eventSender.finishAd(currentAdItem)
                currentAdItem?.ad = null
            }

            AdEvent.AdEventType.CLICKED -> {
                eventSender.onAdClicked(currentAdItem?.ad?.clickThroughUrl)
            }

            AdEvent.AdEventType.AD_BREAK_FETCH_ERROR -> {
                // The pending flag is cleared before finishing so that isAd no longer counts the
                // failed break when deciding whether to resume content.
                adBreakPending = false
                onContentResume()
            }

            AdEvent.AdEventType.FIRST_QUARTILE -> eventSender.emitAdQuartile(AdQuartile.FirstQuartile)
            AdEvent.AdEventType.MIDPOINT -> eventSender.emitAdQuartile(AdQuartile.MidPoint)
            AdEvent.AdEventType.THIRD_QUARTILE -> eventSender.emitAdQuartile(AdQuartile.ThirdQuartile)

            AdEvent.AdEventType.RESUMED -> adPaused = true
            AdEvent.AdEventType.PAUSED -> adPaused = false

            AdEvent.AdEventType.SKIPPED -> {
                eventSender.skipAd(currentAdItem)
                currentAdItem?.ad = null
            }

            AdEvent.AdEventType.ALL_ADS_COMPLETED -> {
                // Marks the item destroyed and cancels its collectors, so no further events for it
                // reach this class.
                adItem.status = AdLoadState.DESTROYED
                releaseAdItem(adItem)
            }

            else -> { }
        }
    }

    private fun handleAdLogEvent(
        adItem: AdItemController,
        adEvent: AdEvent,
    ) {
        // Only LOG events whose adData type is adPlayError become AdError events; a missing
        // errorCode falls back to UNKNOWN_ERROR's number.
        if (adEvent.adData["type"] == "adPlayError") {
            val errorPlayerEvent =
                PlayerEvent.AdError(
                    adItem.adItemFlow.value.toAdItem(),
                    adEvent.adData["errorCode"]?.toInt() ?: AdError.AdErrorCode.UNKNOWN_ERROR.errorNumber,
                    adEvent.adData["errorMessage"],
                    adItem.adBreakFlow.value,
                )
            eventSender.emitAdError(errorPlayerEvent)
        }
    }

    private fun dispatchAdEvent(event: AdEvent) {
        // Warnings raised while the current item handles the event are emitted as player warnings;
        // with no current item nothing is dispatched.
        currentAdItem?.let {
            it.handleImaAdEvent(event) { code, message ->
                eventEmitter.emit(PlayerEvent.Warning(code, message))
            }
        }
    }

    private fun applyUiSettings(ad: ImaAd) {
        // With preferred type Ima no UI warning is emitted; with Disabled, a warning fires when
        // the ad does not report its UI as disabled.
        val shouldDisableUi =
            when (adConfig.imaConfig.preferredUiType) {
                ImaUiType.Ima -> true
                ImaUiType.Disabled -> ad.isUiDisabled
            }

        val preferredUiElements =
            adConfig.imaConfig.preferredUiElements?.filterIsInstance<ImaUiElement>()?.map { it.toUiElement() }?.toSet()
        // The preferred elements, converted to a set, must exactly equal the ad's UI elements or a
        // warning fires; with no preference there is no warning.
        val shouldSetUiElements = preferredUiElements?.equals(ad.uiElements.toSet()) ?: true

        if (!shouldDisableUi) {
            eventEmitter.emit(
                PlayerEvent.Warning(
                    PlayerWarningCode.DisablingImaUiFailed,
                    "It is not possible to disable the IMA UI for the current Ad, " +
                        "but the player was configured to disabling it if possible.",
                ),
            )
        }

        if (!shouldSetUiElements) {
            eventEmitter.emit(
                PlayerEvent.Warning(
                    PlayerWarningCode.ApplyingImaUiElementPreferenceFailed,
                    "It is not possible to apply the preferred IMA UI elements.",
                ),
            )
        }
    }

    /**
     * Polled only by playNextAdItem and releaseQueuedAds.
     */
    private val adItemQueue = LinkedBlockingQueue<AdItemController>()
    private var videoPlayerCallback: AdPlayerCallback? = null

    fun setCallbacks(
        videoPlayerCallback: ImaAdPlaybackListener,
        adStartedCallback: AdBreakListener,
    ) {
        // The previous callback is detached and the new one added, so at most one callback set
        // here is registered with the player wrapper; release removes whichever is current.
        val currentCallback = this.videoPlayerCallback
        this.videoPlayerCallback = videoPlayerCallback
        this.adStartedCallback = adStartedCallback
        currentCallback?.let { adPlayer.removeCallback(it) }
        adPlayer.addCallback(videoPlayerCallback)
    }

    override fun scheduleAdBreak(adItem: AdItemController) {
        // Terminal items are ignored. Loaded items are tracked now, and unloaded ones once
        // playNextAdItem dequeues them.
        if (adItem.status.isTerminal) return

        if (adItem.status == AdLoadState.LOADED) {
            trackAdItem(adItem)
        }
        enqueueAdItem(adItem)
        playNextAdItem()
    }

    override fun onViewGroupChanged(viewGroup: ViewGroup?) {
        // Discards the current ad when its view attachment does not match the new group;
        // currentAdItem stays set afterwards.
        if (currentAdItem?.isViewAttachmentConsistent(viewGroup) == false) {
            discardCurrentAd()
            eventEmitter.emit(
                PlayerEvent.Warning(
                    PlayerWarningCode.AdDiscarded,
                    "Discarding current ad because the ad view group changed since the ad was loaded.",
                ),
            )
        }
    }

    override fun pause() {
        // Acts on the current item's manager; it does nothing when there is no current item or
        // manager.
        getAdsManager(currentAdItem)?.pause()
    }

    override fun play() {
        getAdsManager(currentAdItem)?.resume()
    }

    /**
     * After skipping, only a linear ad drops its reference; the item stays current until IMA
     * reports later events.
     */
    override fun skip() {
        val adItem = currentAdItem ?: return
        val adsManager = getAdsManager(adItem) ?: return
        adsManager.skip()

        if (adItem.ad?.isLinear == true) {
            adItem.ad = null
        }
    }
}
