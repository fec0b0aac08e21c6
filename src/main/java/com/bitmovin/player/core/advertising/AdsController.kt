/*
 * Decides when scheduled ad breaks are loaded and handed to the ad player, re-evaluating whenever
 * playback time, playback state, the active source's window offset or the ad schedule changes. All
 * collectors run on one main scope created at construction. They share adActive, pendingJob and
 * seekPositionFlow, whose latest value is the offset used in every due check. Seek and time-shift
 * actions go to the seek listener, while Seeked and TimeShifted events go to the rescheduling
 * handler. release drops the event subscriptions, cancels the scope and clears the schedule.
 */
package com.bitmovin.player.core.advertising

import android.view.ViewGroup
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.data.SeekPosition
import com.bitmovin.player.api.event.on
import com.bitmovin.player.base.internal.util.createMainScope
import com.bitmovin.player.core.connection.isConnectedOrConnecting
import com.bitmovin.player.core.ad.AdSourceConfig
import com.bitmovin.player.core.dispatch.DispatchListener
import com.bitmovin.player.core.interstitial3.InterstitialUpdate
import com.bitmovin.player.core.playback.SourceList
import com.bitmovin.player.core.playback2.PlaybackAction
import com.bitmovin.player.core.playback2.PlaybackState
import com.bitmovin.player.core.playback2.isActiveState
import com.bitmovin.player.core.session.CoroutineScopeProvider
import com.bitmovin.player.core.state.PlaybackStateSource
import com.bitmovin.player.core.state.SourceState
import com.bitmovin.player.core.source.TimeConverter
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The ad container is stored only so that isAdDue can check view attachment; add and
 * onInterstitialUpdate simply forward to adSchedule.
 */
internal class AdsController(
    private val store: PlaybackStateSource,
    private val eventEmitter: DispatchListener,
    coroutineScope: CoroutineScopeProvider,
    private val playerConfig: PlayerConfig,
    private val adLoader: AdItemLoader,
    private val adPlayer: AdPlayback,
    private var adContainer: ViewGroup?,
    private val adSchedule: AdQueue,
    private val adsReschedulingHandler: AdScheduleListener,
    private val discardSeekedOverAdsHandler: SeekListener,
    private val sourceProvider: SourceList,
) : AdLifecycle, AdListObserver {

    /**
     * Returned by isReady. Every seeking pass and resetSchedule set it to false; a non-seeking
     * pass sets it to whether any break is due.
     */
    private var adActive = false
    /**
     * Started by reset and completes once the playback state first becomes active; while it runs,
     * schedule changes are treated as seeking passes.
     */
    private var pendingJob: Job? = null

    private val mainScope = coroutineScope.createMainScope()
    /**
     * Window offset of the active source in seconds, or null when there is none; null reaches
     * adSchedule.seekTo as -1.0.
     */
    private val seekPositionFlow = MutableStateFlow<Double?>(null)

    init {
        // consume the recent seek action
        mainScope.launch {
            // Every playhead action goes to SeekEventHandler, which ignores plain playback.
            store.playbackState.playheadMode.asFlow().collect(SeekEventHandler())
        }
        mainScope.launch {
            // Example: in Initial both flags are false, so nothing loads and only adActive is
            // recomputed; in Finished both are true, so due breaks load and are played; in any
            // other inactive state breaks load but are not played.
            combine(
                store.playbackState.playbackTime.asFlow(),
                store.playbackState.state.asFlow(),
            ) { playbackTime, state ->
                val isSeekingAllowed = state.isActiveState() ||
                    state == PlaybackState.Finished
                processAdsAt(
                    playbackTime = playbackTime,
                    isSeeking = isSeekingAllowed,
                    playDueAds = isSeekingAllowed || state != PlaybackState.Initial,
                )
            }.collect()
        }
        mainScope.launch {
            // collectLatest drops the previous source's window collection when the active source
            // changes, so only the current source feeds seekPositionFlow.
            store.playbackState.activeSourceId.asFlow().collectLatest { id ->
                store.loadTrack(SourceState::class, id)
                    .windowInformation
                    .asFlow()
                    .map { it?.offset?.let(TimeConverter::toSeconds) }
                    .distinctUntilChanged()
                    .collect(seekPositionFlow)
            }
        }
        mainScope.launch {
            seekPositionFlow.collect { adSchedule.seekTo(it ?: -1.0) }
        }
        mainScope.launch {
            // take(1) runs resetSchedule once, on the first source id only.
            store.playbackState.activeSourceId.asFlow().take(1).collect { resetSchedule() }
        }
        mainScope.launch {
            // Uses current time and state; a still-running pendingJob counts as active, so breaks
            // that become due right after reset are played before playback starts.
            adSchedule.schedule.collect {
                val isActive = store.playbackState.state.value.isActiveState()
                val hasPendingJob = pendingJob?.isCompleted == false
                processAdsAt(
                    playbackTime = store.playbackState.playbackTime.value,
                    isSeeking = isActive || hasPendingJob,
                    playDueAds = isActive || hasPendingJob,
                )
            }
        }

        // Process adSchedule when certain events occur
        eventEmitter.on<PlayerEvent.RenderFirstFrame>(::onRenderFirstFrame)
        eventEmitter.on<PlayerEvent.Seeked>(::onSeeked)
        eventEmitter.on<PlayerEvent.TimeShifted>(::onTimeShifted)
    }

    override fun release() {
        // Removal uses the same function references that were passed to on.
        eventEmitter.off(::onRenderFirstFrame)
        eventEmitter.off(::onSeeked)
        eventEmitter.off(::onTimeShifted)

        // Cancelling first stops the collectors above, so they do not process the schedule after
        // resetSchedule clears it.
        mainScope.cancel()

        resetSchedule()
    }

    /**
     * Considers only NOT_LOADED breaks that are due, given the window offset and the furthest
     * buffered end. Each break the configured filter accepts is given to adLoader.remove; a
     * rejected break is marked DESTROYED and leaves the schedule.
     */
    private fun loadDueAds(playbackTime: Double) {
        adSchedule.schedule
            .value
            .asSequence()
            .filter {
                it.status == AdLoadState.NOT_LOADED &&
                    it.isAdDue(playbackTime, seekPositionFlow.value, getMaxSourceTime())
            }
            .forEach {
                if (shouldLoadAdItem(it)) {
                    adLoader.remove(it)
                } else {
                    destroyAd(it)
                }
            }
    }

    /**
     * When no callback is configured, every item is accepted.
     */
    private fun shouldLoadAdItem(adItem: AdItemController) =
        playerConfig.advertisingConfig.shouldLoadAdItem?.shouldLoadAdItem(
            adItem.adItemFlow.value.toAdItem(),
        ) ?: true

    /**
     * Null when the source is not found or neither range has an end. Example: video buffered to
     * 30.0 and audio to 28.5 gives 30.0.
     */
    private fun getMaxSourceTime(): Double? {
        val sourceId = store.playbackState.activeSourceId.value
        return store.findTrack(SourceState::class, sourceId)?.run {
            listOfNotNull(
                bufferedVideoRange.value.end,
                bufferedAudioRange.value.end,
            ).maxOrNull()
        }
    }

    override fun reset() {
        // A job is created when none exists or the previous one completed, so repeated calls
        // before playback becomes active share one job.
        if (pendingJob?.isCompleted != false) {
            pendingJob = mainScope.launch {
                store.playbackState.state.asFlow().first { it.isActiveState() }
            }
        }
        // Due breaks are loaded and handed to the ad player (before the first play nothing has
        // loaded them: the content's state is still Initial).
        processAdsAt(
            playbackTime = store.playbackState.playbackTime.value,
            isSeeking = true,
            playDueAds = true,
        )
    }

    /**
     * Called on the first active source id and from release, as well as publicly.
     */
    fun resetSchedule() {
        adSchedule.clear()
        adsReschedulingHandler.clear()
        adLoader.start()
        adActive = false
    }

    /**
     * While casting, nothing loads or plays; with discardAdsWhileCasting set, the schedule is
     * seeked using playbackTime and the window offset. Otherwise playDueAds controls loading, and
     * isSeeking controls handing breaks to the ad player.
     */
    private fun processAdsAt(
        playbackTime: Double,
        isSeeking: Boolean,
        playDueAds: Boolean = true,
    ) {
        if (store.renderer.remoteConnection.value.isConnectedOrConnecting) {
            if (playerConfig.tweaksConfig.discardAdsWhileCasting) {
                adSchedule.seekWithOffset(playbackTime, seekPositionFlow.value)
            }
            return
        }
        if (playDueAds) {
            loadDueAds(playbackTime)
        }
        if (isSeeking) {
            adActive = false
            playDueAds(playbackTime)
            return
        }
        // Reads the store's current time, not the playbackTime argument.
        adActive = adSchedule.schedule
            .value
            .any { it.isDue(store.playbackState.playbackTime.value, seekPositionFlow.value) }
    }

    private fun playDueAds(playbackTime: Double) {
        adSchedule.schedule
            .value.asSequence()
            .filter { isAdDue(it, playbackTime) }
            .forEach {
                // The break leaves the schedule before the ad player receives it, so later passes
                // over the schedule no longer see it.
                adSchedule.removeAdBreak(it)
                adPlayer.scheduleAdBreak(it)
                adsReschedulingHandler.contains(it)
            }
    }

    private fun destroyAd(it: AdItemController) {
        it.setStatus(AdLoadState.DESTROYED)
        adSchedule.removeAdBreak(it)
    }

    override fun onViewGroupChanged(adContainer: ViewGroup?) {
        // Only stored here; it takes effect on the next isAdDue check.
        this.adContainer = adContainer
    }

    override fun add(scheduledAdItem: AdItemController) {
        adSchedule.add(scheduledAdItem)
    }

    private fun onRenderFirstFrame(event: PlayerEvent.RenderFirstFrame) {
        // playDueAds keeps its default of true, so due breaks load on the first frame even when
        // the state is not active.
        processAdsAt(
            playbackTime = store.playbackState.playbackTime.value,
            isSeeking = store.playbackState.state.value.isActiveState(),
        )
    }

    private fun onSeeked(event: PlayerEvent.Seeked) {
        // The same call as in onTimeShifted: the window offset plus the time after the jump.
        adsReschedulingHandler.update(
            seekPositionFlow.value,
            store.playbackState.playbackTime.value,
        )
    }

    private fun onTimeShifted(event: PlayerEvent.TimeShifted) {
        adsReschedulingHandler.update(seekPositionFlow.value, store.playbackState.playbackTime.value)
    }

    override fun onInterstitialUpdate(interstitialUpdate: InterstitialUpdate) {
        adSchedule.onInterstitialUpdate(interstitialUpdate)
    }

    override fun isReady() = adActive

    /**
     * A due break also needs a usable view. IMA sources loaded with Bitmovin, and the Bitmovin and
     * Interstitial handlers, qualify outright; any other break qualifies only when its view
     * attachment matches the current container. currentAdIndex must be a valid index into sources.
     */
    private fun isAdDue(adItem: AdItemController, playbackTime: Double): Boolean {
        val isDue = adItem.isDue(playbackTime, seekPositionFlow.value)
        val adConfig = adItem.adItemFlow.value.sources[adItem.currentAdIndex] as? AdSourceConfig.DefaultImaConfig
        val isAdViewRequired = (adConfig != null && adConfig.loadWithBitmovin) ||
            adItem.adHandler == AdHandlerType.Bitmovin ||
            adItem.adHandler == AdHandlerType.Interstitial
        return isDue && (isAdViewRequired || adItem.isViewAttachmentConsistent(adContainer))
    }

    /**
     * Converts actions into a from/to pair of SeekPosition values. A seek whose source ids do not
     * resolve is dropped, and so is a time shift with no active source.
     */
    private inner class SeekEventHandler : FlowCollector<PlaybackAction> {
        override suspend fun emit(action: PlaybackAction) {
            val sourcePair: Pair<SeekPosition, SeekPosition>
            when (action) {
                PlaybackAction.Playback -> return
                is PlaybackAction.Seek -> {
                    val source = sourceProvider.getSourceByUrl(action.from.sourceId) ?: return
                    val targetSource = sourceProvider.getSourceByUrl(action.to.sourceId) ?: return
                    sourcePair = Pair(
                        SeekPosition(source, action.from.position),
                        SeekPosition(targetSource, action.to.position),
                    )
                }
                is PlaybackAction.TimeShift -> {
                    val source = sourceProvider.activeSource ?: return
                    // A time shift stays within the active source, so both ends use it.
                    sourcePair = Pair(SeekPosition(source, action.from), SeekPosition(source, action.to))
                }
            }
            // The current window offset goes along so the listener can relate the positions to the
            // window.
            discardSeekedOverAdsHandler.onSeek(seekPositionFlow.value, sourcePair.first, sourcePair.second)
        }
    }
}
