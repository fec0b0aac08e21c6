/*
 * Sends one impression per playback to a remote endpoint and keeps the times of failed sends in
 * SharedPreferences for later resends. Player event handlers call requestImpression, and the
 * sending flag lets only the first trigger through until PlaybackFinished or PlaylistTransition
 * clears it. sendImpression builds the call data, serializes it to JSON and posts it inside scope.
 * A GeneralFailure result emits an Impression event for unflagged calls and then resends every
 * stored time as flagged, while an IoFailure stores the time. dispose cancels scope, unregisters
 * the handlers and sets disposed, so callbacks that arrive later return early.
 */
package com.bitmovin.player.core.impression

import android.content.SharedPreferences
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.data.ImpressionData
import com.bitmovin.player.base.internal.util.createMainScope
import com.bitmovin.player.core.connection.ConnectionStates
import com.bitmovin.player.core.dispatch.DispatchListener
import com.bitmovin.player.core.playback.HttpPoster
import com.bitmovin.player.core.playback.LicenseKeyHolder
import com.bitmovin.player.core.playback.MimeType
import com.bitmovin.player.core.playback.PlayerConfigService
import com.bitmovin.player.core.playback.SourceFailure
import com.bitmovin.player.core.playback2.PlaybackState
import com.bitmovin.player.core.playback2.isActiveState
import com.bitmovin.player.core.serialization.JsonProvider
import com.bitmovin.player.core.session.CoroutineScopeProvider
import com.bitmovin.player.core.source.TimeProvider
import com.bitmovin.player.core.state.PlaybackStateSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.net.URL
import java.util.HashSet
import java.util.concurrent.atomic.AtomicBoolean

/**
 * An ImpressionTracker listens for playback events and sends an impression to the licensing backend.
 * Impressions that could not be delivered are stored and sent again later.
 */
internal class ImpressionTracker(
    coroutineScope: CoroutineScopeProvider,
    private val store: PlaybackStateSource,
    private val eventEmitter: DispatchListener,
    private val licenseKeyHolder: LicenseKeyHolder,
    private val configService: PlayerConfigService,
    private val sharedPreferences: SharedPreferences,
    private val httpService: HttpPoster,
    private val timeProvider: TimeProvider
) : Disposable2 {
    /**
     * Every post runs in this scope, so cancelling it in dispose also stops sends that are still
     * in flight.
     */
    private val scope: CoroutineScope = coroutineScope.createMainScope()
    /**
     * compareAndSet on this flag makes triggers that overlap send only one impression.
     */
    private val sending = AtomicBoolean()
    /**
     * Every handler and emitImpressionEvent check this flag, so callbacks that arrive after
     * dispose do nothing.
     */
    private var disposed = false

    init {
        sending.set(false)

        eventEmitter.on<PlayerEvent.Playing>(::onPlaying)
        eventEmitter.on<PlayerEvent.CastStopped>(::onCastStopped)
        eventEmitter.on<PlayerEvent.AdStarted>(::onAdStarted)
        eventEmitter.on<PlayerEvent.PlaybackFinished>(::onPlaybackFinished)
        eventEmitter.on<PlayerEvent.PlaylistTransition>(::onPlaylistTransition)
    }

    override fun dispose() {
        scope.cancel()
        // The same function references passed to on in init are passed to off here.
        eventEmitter.off<PlayerEvent.Playing>(::onPlaying)
        eventEmitter.off<PlayerEvent.CastStopped>(::onCastStopped)
        eventEmitter.off<PlayerEvent.AdStarted>(::onAdStarted)
        eventEmitter.off<PlayerEvent.PlaybackFinished>(::onPlaybackFinished)
        eventEmitter.off<PlayerEvent.PlaylistTransition>(::onPlaylistTransition)
        disposed = true
    }

    /**
     * Synchronized on this instance together with flushTimestamps, so a save cannot run between
     * the read and the clear of the stored set.
     */
    @Synchronized
    private fun saveTimestamp(timestamp: Long) {
        // A missing key gives an empty set, and plus builds a new set instead of changing the one
        // that was read.
        val storage = sharedPreferences.getStringSet(TIMESTAMP_STORAGE, HashSet<String>())!!

        storage.plus(timestamp.toString()).run {
            // For example, stored {"100"} plus 200 is written as {"100","200"}, and a time that is
            // already stored adds nothing.
            sharedPreferences.edit().putStringSet(TIMESTAMP_STORAGE, this).commit()
        }
    }

    private fun emitImpressionEvent(callData: ImpressionCallData) {
        if (disposed) {
            return
        }

        // Flagged calls are resends of stored times, so listeners are not told about them again.
        if (!callData.flagged) {
            ImpressionData(
                callData.version,
                callData.domain,
                callData.key,
                callData.platform
            ).run {
                eventEmitter.emit(PlayerEvent.Impression(this))
            }
        }

        // This runs after every GeneralFailure result, including flagged resends, and each run
        // sends whatever is stored at that moment.
        flushTimestamps()
    }

    private fun onAdStarted(event: PlayerEvent.AdStarted) {
        if (disposed) {
            return
        }

        requestImpression()
    }

    private fun onCastStopped(event: PlayerEvent.CastStopped) {
        if (disposed) {
            return
        }
        val playbackState = store.playbackState.state.value
        // Only a stalled or playing state at the moment casting stops leads to an impression.
        if (listOf(PlaybackState.Stalled, PlaybackState.Playing).contains(playbackState)) {
            requestImpression()
        }
    }

    private fun onPlaybackFinished(event: PlayerEvent.PlaybackFinished) {
        if (disposed) {
            return
        }

        // Clearing the flag lets the next Playing or AdStarted event send a new impression.
        sending.set(false)
    }

    private fun onPlaying(event: PlayerEvent.Playing) {
        if (disposed) {
            return
        }

        // Playing does not trigger while a cast connection is connected or connecting, and
        // onCastStopped handles the case when casting ends.
        if (ConnectionStates.isConnectedOrConnecting(store.connection.state.value)) {
            return
        }

        requestImpression()
    }

    private fun onPlaylistTransition(event: PlayerEvent.PlaylistTransition) {
        if (disposed) {
            return
        }
        // The flag is reset before the state check, so a new item that is already active sends its
        // own impression right away.
        sending.set(false)
        if (store.playbackState.state.value.isActiveState()) {
            requestImpression()
        }
    }

    /**
     * A stored origin time above zero is kept, so a resend that fails again is stored under its
     * first time. Null or 0 falls back to the current time.
     */
    private fun recordImpressionTime(callData: ImpressionCallData) {
        (callData.timestamp?.takeIf { it > 0L } ?: timeProvider.currentTime)
            .run {
                this@ImpressionTracker.saveTimestamp(this)
            }
    }

    /**
     * originTime stays null for new impressions, and flushTimestamps passes the stored times with
     * flagged set to true.
     */
    private fun sendImpression(originTime: Long? = null, flagged: Boolean) {
        val callData = ImpressionCallData(
            configService.sdkVersion,
            configService.packageName,
            licenseKeyHolder.key,
            originTime,
            configService.locale,
            configService.run(ImpressionConfig::from),
            flagged
        )

        scope.launch {
            // Any exception from encoding, building the URL or posting becomes IoFailure, so that
            // impression's time is stored for a later resend.
            val result = runCatching {
                val encodedCallData = JsonProvider.json.encodeToString(ImpressionCallData.serializer(), callData)
                httpService.post(
                    url = URL(BASE_URL + POST_PATH),
                    contentType = MimeType.Json,
                    body = encodedCallData
                )
            }.getOrElse { SourceFailure.IoFailure() }

            // Only these two result types are acted on, and any other result has no effect.
            when (result) {
                is SourceFailure.GeneralFailure -> emitImpressionEvent(callData)
                is SourceFailure.IoFailure -> recordImpressionTime(callData)
            }
        }
    }

    // Sends the impressions stored after failed deliveries again
    @Synchronized
    private fun flushTimestamps() {
        // The key is removed before the resends start, so a resend that fails again is added back
        // by saveTimestamp.
        sharedPreferences.getStringSet(TIMESTAMP_STORAGE, HashSet<String>())!!
            .also {
                sharedPreferences
                    .edit()
                    .remove(TIMESTAMP_STORAGE)
                    .apply()
            }
            .forEach {
                sendImpression(it.toLong(), true)
            }
    }

    private fun requestImpression() {
        // Only the caller that changes false to true sends, and later triggers are dropped until
        // the flag is reset.
        if (sending.compareAndSet(false, true)) {
            sendImpression(flagged = false)
        }
    }

    private companion object {
        const val BASE_URL = "https://licensing.example"
        const val POST_PATH = "/impression"

        /**
         * The SharedPreferences key that holds the failed impression times as decimal strings.
         */
        private const val TIMESTAMP_STORAGE = "timestamps"
    }
}
