package com.bitmovin.player.core.ads

import com.bitmovin.player.api.Player
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.core.advertising.AdEventListener

/**
 * Internal wrapper of the [Player] class. The class redirects every Player method call to the [player] and also
 * filters those Player event callbacks which are related to Ads. Then notify every
 * [AdEventListener] [callbacks].
 */
internal class PlayerWrapper(private val player: Player) : Player by player {

    /**
     * Held as an immutable set that is replaced on add and remove, so a loop over it is not
     * disturbed by a change during notification. Adding the same listener twice keeps one entry.
     */
    private var callbacks: Set<AdEventListener> = setOf()

    private val quartileTracker = QuartileTracker()

    private var firstPlay = true

    init {
        on(PlayerEvent.Error::class, ::onPlayerError)

        on(PlayerEvent.Paused::class, ::onPaused) // -> onTimeUpdate
        on(PlayerEvent.Play::class, ::onPlay) // -> onVolumeChange / onDurationChange
        on(PlayerEvent.Playing::class, ::onPlaying) // -> onSeek
        on(PlayerEvent.PlaybackFinished::class, ::onPlaybackFinished) // -> onSkip
        on(SourceEvent.Loaded::class, ::onSourceLoaded) // -> onPause
        on(SourceEvent.Error::class, ::onSourceError) // -> onStart
        on(PlayerEvent.TimeChanged::class, ::onTimeChanged) // -> onProgress
        on(PlayerEvent.StallStarted::class, ::onStallStarted) // -> onError
        on(PlayerEvent.StallEnded::class, ::onStallEnded) // -> onComplete
    }

    private fun onPlayerError(error: PlayerEvent.Error) {
        notifyError()
    }

    private fun onPaused(paused: PlayerEvent.Paused) {
        callbacks.forEach { it.onTimeUpdate(paused.time) }
    }

    private fun onPlay(play: PlayerEvent.Play) {
        callbacks.forEach {
            if (firstPlay) {
                it.onVolumeChange(duration)
            } else {
                it.onDurationChange(play.time)
            }
        }
        // Cleared only after every listener is notified, so all listeners take the same branch for
        // one Play event.
        firstPlay = false
    }

    private fun onPlaybackFinished(finished: PlayerEvent.PlaybackFinished) {
        callbacks.forEach { it.onSkip() }
    }

    private fun onPlaying(playing: PlayerEvent.Playing) {
        callbacks.forEach { it.onSeek(playing.time) }
    }

    private fun onStallEnded(ended: PlayerEvent.StallEnded) {
        callbacks.forEach { it.onComplete() }
    }

    private fun onStallStarted(started: PlayerEvent.StallStarted) {
        callbacks.forEach { it.onError() }
    }

    /**
     * Serialized because each quartile flag is read and then written; concurrent time updates
     * could otherwise both see a flag unset and report the same quartile twice.
     */
    @Synchronized
    private fun onTimeChanged(changed: PlayerEvent.TimeChanged) {
        callbacks.forEach { it.onProgress(currentTime, duration) }
        // quartiles can only be evaluated against a known, non-zero duration
        val totalDuration = duration
        if (totalDuration != 0.0) {
            for (quartile in quartileTracker.quartiles.keys) {
                // Falling back below a quartile clears its flag, so after a seek backwards the
                // quartile is reported again when reached. With a duration of 120 and time 30, the
                // ratio is 0.25.
                if (changed.time / totalDuration < quartile.percentage) {
                    quartileTracker.quartiles[quartile] = false
                } else if (quartileTracker.quartiles[quartile] != true) {
                    // notify only once each time a quartile is reached
                    quartileTracker.quartiles[quartile] = true
                    callbacks.forEach { it.onQuartile(quartile) }
                }
            }
        }
    }

    private fun onSourceError(error: SourceEvent.Error) {
        notifyError()
    }

    private fun onSourceLoaded(loaded: SourceEvent.Loaded) {
        callbacks.forEach { it.onPause() }
    }

    /**
     * Notify callbacks of the new source config and load the [source].
     */
    fun loadAndNotify(source: Source) {
        // Listeners get the new config before loading starts.
        callbacks.forEach { it.onSourceChanged(source.config) }
        load(source)
        // Reset so the next Play after this load counts as the first one for the new source.
        firstPlay = true
    }

    /**
     * Add the [videoAdPlayerCallback] to the [callbacks] set.
     */
    fun addCallback(videoAdPlayerCallback: AdEventListener) {
        callbacks += videoAdPlayerCallback
    }

    /**
     * Create the [Source] from a passed [url] string and call [loadAndNotify] method to load it.
     */
    fun loadUrl(url: String) {
        // When the URL yields no config and throws IllegalArgumentException, it is loaded as a
        // progressive source instead.
        val sourceConfig = try {
            SourceConfig.fromUrl(url)
        } catch (e: IllegalArgumentException) {
            SourceConfig(url, SourceType.Progressive)
        }
        loadAndNotify(Source.create(sourceConfig))
    }

    /**
     * Call method `onStart` on every element in the [callbacks].
     */
    private fun notifyError() {
        callbacks.forEach { it.onStart() }
    }

    /**
     * Remove the [videoAdPlayerCallback] from the [callbacks].
     */
    fun removeCallback(videoAdPlayerCallback: AdEventListener) {
        callbacks -= videoAdPlayerCallback
    }

    /**
     * Call method `onResume` on every element in the [callbacks].
     */
    fun notifyReady() {
        callbacks.forEach { it.onResume() }
    }
}
