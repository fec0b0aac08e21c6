/*
 * Queues scheduled ad items and plays them one by one as ad breaks on a single coroutine in a main
 * scope, pausing the main content around them. scheduleAdBreak adds an item and starts a collector
 * job if none is running. adBreakFlow awaits each item's break and emits the non-empty ones.
 * collectAdBreaks plays each break ad by ad, falling back to ads from the break's buffet when an
 * ad fails before playback. skipRequested and durationProvider are set for the break in progress
 * and read by skip() and getDuration() from outside the coroutine.
 */
package com.bitmovin.player.core.ads2

import com.bitmovin.player.api.advertising.ShouldPlayAdBreakCallback
import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.deficiency.SourceErrorCode
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.base.internal.util.createMainScope
import com.bitmovin.player.core.ad.AdKind
import com.bitmovin.player.core.ad.InternalAdItem
import com.bitmovin.player.core.ad.LinearAdItem
import com.bitmovin.player.core.ads.PlayerWrapper
import com.bitmovin.player.core.ads3.AdsListenerRegistry
import com.bitmovin.player.core.advertising.AdItemController
import com.bitmovin.player.core.advertising.AdPlayback
import com.bitmovin.player.core.session.CoroutineScopeProvider
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

internal class BitmovinAdPlayer(
    private val adPlaybackHandler: AdScheduler,
    private val mainContent: BufferPolicy,
    private val adEventSender: AdEventListener,
    private val videoAdPlayer: PlayerWrapper,
    private val adEventConsumer: AdsListenerRegistry,
    private val shouldPlayAdBreak: ShouldPlayAdBreakCallback?,
    coroutineScope: CoroutineScopeProvider,
) : AdPlayback {
    private val scope = coroutineScope.createMainScope()

    private val adQueue = ArrayDeque<AdItemController>()
    private var playbackJob: Job? = null

    private var skipRequested: Boolean = false

    // Duration calculation
    private var durationProvider: () -> Double? = { null }
    private var adPlaying = false

    /**
     * Cancelling the scope also ends any running collector job, so no further breaks are played.
     */
    override fun release() {
        adPlaybackHandler.dispose()
        adQueue.clear()
        scope.cancel()
    }

    override fun scheduleAdBreak(scheduledAdItem: AdItemController) {
        // Items are added at the front and taken from the back, so breaks play in the order they
        // were scheduled.
        adQueue.addFirst(scheduledAdItem)
        // A running job keeps draining the queue, so it will reach the new item without a second
        // collector.
        if (playbackJob?.isActive == true) {
            return
        }
        playbackJob = scope.launch { collectAdBreaks() }
    }

    /**
     * The flow is cold and sequential, so each item is fetched only after the previous break has
     * finished playing.
     */
    private fun adBreakFlow(): Flow<Pair<AdItemController, BitmovinAdBreak>> = flow {
        do {
            val scheduledAdItem = if (adQueue.isEmpty()) null else adQueue.removeLast()
            if (scheduledAdItem == null) {
                return@flow
            }

            val adBreak = fetchAdBreak(scheduledAdItem)

            if (adBreak != null) {
                emit(scheduledAdItem to adBreak)
            }

            // emit suspends until the collector has handled the break, so the item is destroyed
            // only after playback; it is also destroyed when no break was emitted.
            scheduledAdItem.destroy()
        } while (true)
    }

    /**
     * Runs until the queue is empty, then hands every break that played to the main content at
     * once.
     */
    private suspend fun collectAdBreaks() {
        val playedAdBreaks = mutableListOf<PlayedAdBreak>()
        adBreakFlow()
            .collect { (scheduledAdItem, adBreak) ->
                // Without a callback every ad break plays.
                if (shouldPlayAdBreak?.shouldPlayAdBreak(adBreak) == false) {
                    return@collect
                }

                // The main content is paused only before the first break that actually plays in
                // this run.
                if (playedAdBreaks.isEmpty()) {
                    mainContent.pause()
                    setAdPlaying(true)
                }

                val result = playAdBreak(scheduledAdItem, adBreak)

                playedAdBreaks += PlayedAdBreak(
                    scheduledAdItem,
                    adBreak,
                    result.playout.toDuration(DurationUnit.SECONDS),
                )
            }

        // This wrap-up runs once the queue is drained, even if every break was declined or
        // skipped.
        mainContent.onAdBreaksPlayed(playedAdBreaks)
        videoAdPlayer.notifyReady()
        setAdPlaying(false)
        mainContent.resume()
    }

    private suspend fun fetchAdBreak(scheduledAdItem: AdItemController): BitmovinAdBreak? {
        val adBreak = scheduledAdItem.awaitInitialState()
        if (adBreak == null) {
            adEventSender.onError(
                SourceEvent.Error(
                    SourceErrorCode.General,
                    "Cannot play ad: Ad break not loaded",
                ),
            )
            return null
        }

        if (adBreak.ads.isEmpty()) {
            return null
        }

        // Assumes every loaded break is a BitmovinAdBreak; any other type throws here.
        return adBreak as BitmovinAdBreak
    }

    private suspend fun playAdBreak(scheduledAdItem: AdItemController, adBreak: BitmovinAdBreak): AdBreakPlaybackResult {
        var playedDuration = 0.0
        skipRequested = false
        // The lambda captures playedDuration by reference, so it sees the updated total after each
        // ad; with a playout limit of 30 s and 12 s played it yields 18.
        durationProvider = { calculateRemainingDuration(scheduledAdItem, playedDuration) }
        adEventSender.onAdBreakStarted(adBreak, scheduledAdItem.adItemFlow)

        for (ad in adBreak.ads) {
            // FailedBeforePlayback adds no time, because its fallback either played a replacement
            // (reported as another result) or found none.
            when (val result = playAdWithFallback(scheduledAdItem, ad as LinearAdItem, adBreak.adBuffet, getDuration = durationProvider)) {
                PlayoutResult.PlayoutLimitReached -> break
                is PlayoutResult.PlayedUntilError -> playedDuration += result.playoutTime
                is PlayoutResult.Success -> playedDuration += result.playoutTime
                is PlayoutResult.FailedBeforePlayback -> {}
            }

            val adItem = scheduledAdItem.adItemFlow.value as InternalAdItem
            // A skip ends the whole break only when the current item's skip policy is AdBreak;
            // otherwise the next ad plays.
            if (skipRequested && adItem.skipPolicy == AdKind.AdBreak) break
        }

        // Both values are reset so getDuration() and skip() no longer refer to this break.
        skipRequested = false
        durationProvider = { null }
        adEventSender.onAdBreakCompleted()

        return AdBreakPlaybackResult(playedDuration)
    }

    /**
     * The finally block clears the current ad and removes its listener even if playback throws or
     * the coroutine is cancelled.
     */
    private suspend fun playSingleAd(scheduledAd: AdItemController, ad: LinearAdItem, getDuration: () -> Double?): PlayoutResult {
        scheduledAd.ad = ad

        // The ad is the ad event consumer's current ad while it plays, so its events are reported for it.
        adEventConsumer.addListener(ad)
        try {
            return awaitAdResult(adPlaybackHandler, ad, getDuration)
        } finally {
            scheduledAd.ad = null
            adEventConsumer.removeListener(ad)
        }
    }

    /**
     * Each failure before playback pulls the next ad from the sequencer and retries, until an ad
     * plays or the sequencer returns null.
     */
    private suspend fun playAdWithFallback(scheduledAdItem: AdItemController, ad: LinearAdItem, sequencer: Sequencer, getDuration: () -> Double?): PlayoutResult {
        var result = playSingleAd(scheduledAdItem, ad, getDuration)

        while (true) {
            when (result) {
                is PlayoutResult.Success,
                PlayoutResult.PlayoutLimitReached,
                -> {
                    return result
                }

                is PlayoutResult.PlayedUntilError -> {
                    adEventSender.onError(result.error)
                    return result
                }
                is PlayoutResult.FailedBeforePlayback -> {

                    // Try to find next ad for current ad break
                    val nextAdItem = sequencer.next() as LinearAdItem?

                    // Not another ad, return err
                    if (nextAdItem == null) {
                        adEventSender.onError(result.error)
                        return PlayoutResult.FailedBeforePlayback(result.error)
                    }

                    adEventSender.onWarning(
                        "Unable to play back ad: Falling back to ad from ad buffet",
                        PlayerWarningCode.AdvertisingGeneral
                    )

                    result = playSingleAd(scheduledAdItem, nextAdItem, getDuration)
                }
            }
        }
    }

    /**
     * Returns null when the current item has no playout limit, leaving getDuration() to use the
     * player duration alone.
     */
    private fun calculateRemainingDuration(scheduledAdItem: AdItemController, playedDuration: Double): Double? {
        val currentAdItem = scheduledAdItem.adItemFlow.value as InternalAdItem
        return currentAdItem.playoutLimit?.let { it - playedDuration }
    }

    fun setAdPlaying(playing: Boolean) {
        adPlaying = playing
    }

    /**
     * With a remaining limit of 18 s and a 25 s ad this returns 18; without a limit it returns 25.
     */
    override fun getDuration(): Double {
            val customDuration = durationProvider()
            return customDuration?.let { minOf(it, videoAdPlayer.duration) }
                ?: videoAdPlayer.duration
        }

    override fun isAd(): Boolean = adPlaying

    override fun pause() {
        adPlaybackHandler.pause()
    }

    override fun play() {
        adPlaybackHandler.resume()
    }

    override fun skip() {
        // The flag is set only when the scheduler accepted the skip; playAdBreak reads it after
        // the current ad ends.
        if (adPlaybackHandler.skip()) {
            skipRequested = true
        }
    }
}
