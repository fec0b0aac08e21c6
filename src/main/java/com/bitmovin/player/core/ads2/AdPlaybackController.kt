/*
 * Plays one linear ad at a time on a separate ad player and reports how its playout ended through
 * the onAdPlayed callback. schedule builds a Source from the ad, subscribes to source and player
 * events, then loads it. The loaded event starts playback, and the first Playing event marks the
 * ad as started and reports progress. A finish, an error, the playout limit or a skip then ends
 * the run through unregisterListeners, which clears the per-ad state so that pause, resume and
 * skip do nothing until the next schedule.
 */
package com.bitmovin.player.core.ads2

import com.bitmovin.player.api.deficiency.ErrorEvent
import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.deficiency.SourceErrorCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.core.ad.LinearAdItem
import com.bitmovin.player.core.ads.PlayerWrapper
import com.bitmovin.player.core.ads3.AdEvent
import com.bitmovin.player.core.ads3.AdViewabilityTracker
import com.bitmovin.player.core.ads3.AdsListenerRegistry
import com.bitmovin.player.core.state.PlaybackStateSource

internal class AdPlaybackController(
    private val adPlayer: PlayerWrapper,
    private val adEventSender: AdEventListener,
    private val store: PlaybackStateSource,
    private val adEventConsumer: AdsListenerRegistry,
    private val adViewabilityImpressionTrackerFactory: AdViewabilityTracker.AdViewabilityTrackerFactory,
) : AdScheduler {
    /**
     * Non-null only between schedule and the end of that ad's playout; pause, resume, skip and the
     * error and playing handlers return early while it is null.
     */
    private var currentAd: LinearAdItem? = null
    private var activeSource: Source? = null
    /**
     * Set by the first Playing event; decides whether a later error is reported as
     * PlayedUntilError or FailedBeforePlayback.
     */
    private var adPlaying: Boolean = false
    private var viewabilityTracker: AdViewabilityTracker? = null
    /**
     * Gives the ad time at which playout is cut short, or null for no limit; it is queried on
     * every TimeChanged.
     */
    private var playoutLimit: () -> Double? = { null }
    private var onAdPlayed: (PlayoutResult) -> Unit = {}

    override fun schedule(ad: LinearAdItem, playoutLimit: () -> Double?, onAdPlayed: (PlayoutResult) -> Unit) {
        this.currentAd = ad
        this.playoutLimit = playoutLimit
        this.adPlaying = false
        this.onAdPlayed = onAdPlayed

        val sourceConfig = ad.toSourceConfig()
        activeSource = sourceConfig?.let { Source.create(it) }

        val source = activeSource

        // When the ad yields no source config, failure is reported at once and no listeners are
        // registered.
        if (source == null) {
            val failureEvent = SourceEvent.Error(
                code = SourceErrorCode.General,
                message = "Unable to play back ad: Ad $ad could not be prepared for playback.",
            )
            val result = PlayoutResult.FailedBeforePlayback(failureEvent)
            onAdPlayed(result)
            return
        }

        source.next(SourceEvent.Loaded::class, ::onAdSourceLoaded)
        source.next(SourceEvent.Error::class, ::onAdPlaybackError)

        adPlayer.next(PlayerEvent.PlaybackFinished::class, ::onPlaybackFinished)
        adPlayer.next(PlayerEvent.Error::class, ::onAdPlaybackError)
        adPlayer.next(PlayerEvent.Playing::class, ::onPlaying)
        adPlayer.on(PlayerEvent.TimeChanged::class, ::onTimeChanged)

        adPlayer.loadAndNotify(source)
    }

    private fun onAdPlaybackError(event: ErrorEvent) {
        // A null currentAd means this playout already ended, so a late error does not call
        // onAdPlayed a second time.
        if (currentAd == null) {
            return
        }

        unregisterListeners()

        val currentAdTime = adPlayer.currentTime
        // An error after playback started at 4.5 gives PlayedUntilError with 4.5, and an error
        // before any Playing event gives FailedBeforePlayback.
        val playoutResult = if (adPlaying) {
            PlayoutResult.PlayedUntilError(event, currentAdTime)
        } else {
            PlayoutResult.FailedBeforePlayback(event)
        }
        onAdPlayed(playoutResult)
    }

    private fun onPlaybackFinished(event: PlayerEvent.PlaybackFinished) {
        unregisterListeners()

        // Read before unload() so the result carries the time the ad reached.
        val currentAdTime = adPlayer.currentTime
        adPlayer.unload()
        adEventSender.onAdsComplete()

        val result = PlayoutResult.Success(currentAdTime)
        onAdPlayed(result)
    }

    private fun onPlaying(event: PlayerEvent.Playing) {
        val ad = currentAd ?: return
        adPlaying = true
        adEventSender.onAdProgress(
            ad,
            store.playbackState.playbackTime.value,
            adPlayer.duration,
            ad.skippableAfter,
        )
    }

    private fun onTimeChanged(event: PlayerEvent.TimeChanged) {
        // With no limit every tick is ignored; with a limit of 10.0, time 9.9 keeps playing and
        // time 10.0 stops the ad and reports PlayoutLimitReached.
        val playoutLimit = playoutLimit() ?: return
        if (event.time < playoutLimit) {
            return
        }

        unregisterListeners()
        adPlayer.unload()
        adEventSender.onAdsComplete()

        onAdPlayed(PlayoutResult.PlayoutLimitReached)
    }

    private fun onAdSourceLoaded(event: SourceEvent.Loaded) {
        adPlayer.play()

        val ad = currentAd
        // The viewability tracker is only created when hasErrors is true for the ad.
        if (ad != null && hasErrors(ad)) {
            viewabilityTracker = adViewabilityImpressionTrackerFactory.create(ad, adPlayer)
        }
    }

    private fun unregisterListeners() {
        activeSource?.off<SourceEvent.Loaded>(::onAdSourceLoaded)
        activeSource?.off<SourceEvent.Error>(::onAdPlaybackError)
        adPlayer.off<PlayerEvent.PlaybackFinished>(::onPlaybackFinished)
        adPlayer.off<PlayerEvent.Error>(::onAdPlaybackError)
        adPlayer.off<PlayerEvent.Playing>(::onPlaying)
        adPlayer.off<PlayerEvent.TimeChanged>(::onTimeChanged)

        currentAd = null
        // Resetting the limit stops a later TimeChanged from ending an ad that is already over.
        playoutLimit = { null }
        activeSource = null

        viewabilityTracker?.dispose()
        viewabilityTracker = null
    }

    override fun dispose() {
        unregisterListeners()
        adPlayer.unload()
    }

    override fun pause() {
        if (currentAd == null) return
        adPlayer.pause()
    }

    override fun resume() {
        if (currentAd == null) return
        adPlayer.play()
    }

    override fun skip(): Boolean {
        val ad = currentAd ?: return false

        // A null skippableAfter compares against infinity, so such an ad never skips; with
        // skippableAfter 5.0, a skip at 3.2 warns and returns false.
        if (adPlayer.currentTime < (ad.skippableAfter ?: Double.POSITIVE_INFINITY)) {
            adEventSender.onWarning(
                "Unable to skip ad: Ad is not skippable.",
                PlayerWarningCode.AdvertisingGeneral,
            )
            return false
        }

        adEventSender.onAdSkipped()
        adEventConsumer.setOptions(AdEvent.SkippedAdEvent(ad))

        unregisterListeners()
        val elapsedTime = adPlayer.currentTime
        adPlayer.unload()
        val playoutResult = PlayoutResult.Success(elapsedTime)
        onAdPlayed(playoutResult)
        return true
    }
}
