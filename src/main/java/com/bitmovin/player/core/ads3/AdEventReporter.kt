/*
 * Turns the main player's playback, source and error events into ad events for whatever ad getAd
 * returns at that moment, handing each to reportAdEvent; when getAd yields null nothing is
 * reported. Handlers are registered in init and removed in dispose, so events keep flowing until
 * dispose is called. TimeChanged and PlaybackFinished feed updateProgress, which emits progress
 * and quartile events and tracks the previous time and per-quartile flags. SourceEvent.Loaded
 * clears that state and the started flag, so each loaded source begins as a fresh ad.
 */
package com.bitmovin.player.core.ads3

import androidx.media3.datasource.HttpDataSource
import app.error.ErrorContext
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.deficiency.PlayerErrorCode
import com.bitmovin.player.api.deficiency.SourceErrorCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.core.ad.InternalAd

/**
 * Listens to events from the main player and reports ad events.
 */
internal class AdEventReporter(
    private val player: Player,
    private val getAd: () -> InternalAd?,
    private val reportAdEvent: (event: AdEvent) -> Unit,
    ) : Disposable {

    /**
     * Chooses between Started and Resumed on the next Playing event; cleared on each source load.
     */
    private var adStarted = false
    /**
     * Previous playback time sent as lastPlaybackTime; null until the first progress update after
     * a load.
     */
    private var lastTime: Double? = null
    /**
     * mutableMapOf keeps insertion order, so when one update crosses several quartiles their
     * events go out from First to Completed.
     */
    private val viewedStates: MutableMap<Quartile, Boolean> = mutableMapOf(
        Quartile.First to false,
        Quartile.Second to false,
        Quartile.Third to false,
        Quartile.Completed to false,
    )

    /**
     * The first Playing after a load reports Started and every later one reports Resumed; the flag
     * only flips when an ad exists.
     */
    private val playingHandler: (event: PlayerEvent.Playing) -> Unit = {
        getAdInstance()?.let { ad ->
            val adEvent = if (adStarted) AdEvent.ResumedAdEvent(ad) else AdEvent.StartedAdEvent(ad)
            adStarted = true

            reportAdEvent(adEvent)
        }
    }

    private val readyHandler: (event: PlayerEvent.Ready) -> Unit = { _ ->
        getAdInstance()?.let { ad ->
            reportAdEvent(AdEvent.LoadedAdEvent(ad))
        }
    }

    private val pausedHandler: (event: PlayerEvent.Paused) -> Unit = {
        getAdInstance()?.let { ad ->
            reportAdEvent(AdEvent.PausedAdEvent(ad))
        }
    }

    private val errorHandler: (event: PlayerEvent.Error) -> Unit = {
        getAdInstance()?.let { ad ->
            val errorContext = when (it.code) {
                PlayerErrorCode.General,
                PlayerErrorCode.LicenseKeyNotFound,
                PlayerErrorCode.LicenseAuthenticationFailed,
                PlayerErrorCode.DecoderGeneral,
                PlayerErrorCode.DecoderInitialization,
                PlayerErrorCode.DecodingFailed,
                PlayerErrorCode.Timeout,
                -> ErrorContext.GeneralLinearError

                PlayerErrorCode.DecodingUnsupported,
                PlayerErrorCode.DecodingExceedsCapabilities,
                -> ErrorContext.UnsupportedMediaFileLinearError

                PlayerErrorCode.InconsistentStateInIntegration,
                -> ErrorContext.UndefinedError
            }

            reportAdEvent(AdEvent.ErrorAdEvent(ad, errorContext))
        }
    }

    private val sourceErrorHandler: (event: SourceEvent.Error) -> Unit = {
        getAdInstance()?.let { ad ->
            val errorContext = when (it.code) {
                SourceErrorCode.General,
                SourceErrorCode.DrmGeneral,
                SourceErrorCode.DrmUnsupported,
                SourceErrorCode.DrmRequestFailed,
                SourceErrorCode.DrmConfigurationFailed,
                SourceErrorCode.DrmKeyExpired,
                SourceErrorCode.DrmDisallowedOperation,
                SourceErrorCode.Io,
                SourceErrorCode.ClearTextConnection,
                SourceErrorCode.ConnectionFailed,
                SourceErrorCode.UnsupportedStreamType,
                -> ErrorContext.GeneralLinearError

                // Only a 404 carried by an InvalidResponseCodeException becomes a file-not-found
                // error; any other status, or data of another type, falls back to the general
                // error.
                SourceErrorCode.HttpStatusCode -> {
                    val ex = it.data as? HttpDataSource.InvalidResponseCodeException
                    if (ex?.responseCode == 404) {
                        ErrorContext.FileNotFoundLinearError
                    } else {
                        ErrorContext.GeneralLinearError
                    }
                }

                SourceErrorCode.ConnectionTimeout -> ErrorContext.TimeoutLinearError
            }

            reportAdEvent(AdEvent.ErrorAdEvent(ad, errorContext))
        }
    }

    private val playbackFinishedHandler: (event: PlayerEvent.PlaybackFinished) -> Unit = {
        handlePlaybackFinished(it)
    }

    private val timeChangedHandler: (event: PlayerEvent.TimeChanged) -> Unit = {
        handleTimeChanged(it)
    }

    private val loadedHandler: (event: SourceEvent.Loaded) -> Unit = {
        handleSourceLoaded(it)
    }

    init {
        player.on(PlayerEvent.Paused::class, pausedHandler)
        player.on(PlayerEvent.Ready::class, readyHandler)
        player.on(PlayerEvent.Playing::class, playingHandler)
        player.on(SourceEvent.Loaded::class, loadedHandler)
        player.on(PlayerEvent.PlaybackFinished::class, playbackFinishedHandler)
        player.on(PlayerEvent.Error::class, errorHandler)
        player.on(SourceEvent.Error::class, sourceErrorHandler)
        player.on(PlayerEvent.TimeChanged::class, timeChangedHandler)
    }

    /**
     * Marks adEvent as completed, when the ad's main player finishes the playback.
     */
    private fun handlePlaybackFinished(event: PlayerEvent.PlaybackFinished) {
        // Pushes progress to the full duration, giving a fraction of 1.0 so any quartile not yet
        // reported, Completed included, fires at the end.
        if (player.duration > 0.0) {
            updateProgress(player.duration)
        }
    }

    private fun handleTimeChanged(event: PlayerEvent.TimeChanged) {
        updateProgress(event.time)
    }

    private fun handleSourceLoaded(event: SourceEvent.Loaded) {
        resetState()
    }

    private fun getAdInstance(): InternalAd? = getAd()

    private fun updateProgress(playbackTime: Double) {
        val ad = getAdInstance() ?: return
        val playbackDuration = player.duration
        // The negated comparison also rejects NaN, and a zero duration is skipped so the fraction
        // below never divides by zero.
        if (!(playbackDuration > 0.0)) return

        reportAdEvent(
            AdEvent.ProgressAdEvent(
                ad,
                lastPlaybackTime = lastTime,
                playbackTime = playbackTime,
                duration = playbackDuration,
            ),
        )

        // For example, time 15.0 with duration 30.0 gives a fraction of 0.5.
        val playbackFraction = playbackTime / playbackDuration

        reportProgressThresholds(ad, playbackFraction)

        // Updated only after reporting, so each progress event carries the time from the update
        // before it.
        lastTime = playbackTime
    }

    private fun reportProgressThresholds(ad: InternalAd, playbackFraction: Double) {
        for (key in viewedStates.keys) {
            // Falling below a quartile's fraction clears its flag, so after seeking back, crossing
            // that point again reports the quartile again; at or above it, the event fires once
            // until it is cleared.
            if (playbackFraction < QuartileFractions.getFraction(key)) {
                viewedStates[key] = false
            } else if (viewedStates[key] != true) {
                viewedStates[key] = true
                reportAdEvent(
                    AdEvent.QuartileAdEvent(ad, key),
                )
            }
        }
    }

    /**
     * Resets everything tied to one ad playback so the next source starts with Started, no
     * previous time and no quartiles seen.
     */
    private fun resetState() {
        adStarted = false
        lastTime = null
        viewedStates.keys.forEach {
            viewedStates[it] = false
        }
    }

    /**
     * The handlers are stored in fields, so off receives the same references that on registered.
     */
    override fun dispose() {
        player.off(pausedHandler)
        player.off(readyHandler)
        player.off(playingHandler)
        player.off(loadedHandler)
        player.off(playbackFinishedHandler)
        player.off(errorHandler)
        player.off(sourceErrorHandler)
        player.off(timeChangedHandler)
    }
}
