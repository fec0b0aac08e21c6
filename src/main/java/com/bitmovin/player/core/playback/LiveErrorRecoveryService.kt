/*
 * Recovers only from a behind-live-window error: it emits a DVR-window-exceeded event, then in a
 * coroutine resets the live offset to the active source's target latency and prepares the player
 * again. Other error codes return false, leaving them to the caller.
 */
package com.bitmovin.player.core.playback

import androidx.media3.common.PlaybackException
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.createMainScope
import com.bitmovin.player.core.dispatch.DispatchListener
import com.bitmovin.player.core.drm2.PlayerApi
import com.bitmovin.player.core.live.LiveOffsetSource
import com.bitmovin.player.core.session.CoroutineScopeProvider
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Recovers from Live playback errors.
 * Currently, the only supported error is [PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW].
 */
internal class LiveErrorRecoveryService(
    coroutineScope: CoroutineScopeProvider,
    private val exoPlayer: PlayerApi,
    private val eventEmitter: DispatchListener,
    private val sourceProvider: SourceList,
    private val liveOffsetTranslator: LiveOffsetSource,
) : Disposable {
    private val scope = coroutineScope.createMainScope("ExoPlayerErrorRecoveringService")

    override fun dispose() {
        // Cancelling the scope also drops a recovery that was launched but has not yet finished.
        scope.cancel()
    }

    /**
     * Handle the exception, recovering from it if possible.
     *
     * @return true if the exception was handled
     */
    fun handlePlaybackException(exception: PlaybackException): Boolean {
        return when (exception.errorCode) {
            PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW -> recoverFromDvrWindowExceeded()
            else -> false
        }
    }

    private fun recoverFromDvrWindowExceeded(): Boolean {
        eventEmitter.emit(PlayerEvent.DvrWindowExceeded())

        scope.launch {
            // Null when there is no active source or it has no live config; the null is still
            // passed on.
            val targetLatency = sourceProvider.activeSource?.liveConfig?.targetLatency
            liveOffsetTranslator.setLiveOffset(targetLatency)
            exoPlayer.prepare()
        }

        // Returns true at once, before the launched recovery has run.
        return true
    }
}
