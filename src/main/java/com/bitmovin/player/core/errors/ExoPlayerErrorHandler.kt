/*
 * Listens for errors from the exo player and routes each one. A recovery service gets the first
 * chance to absorb an error. Otherwise an ExoPlaybackException is mapped to either a source or a
 * player error event. Player errors go to the deficiency service. Source errors go to the service
 * of the source whose media period failed, which is found through the current timeline and the
 * source list. The listener is registered at construction, and dispose removes it and also
 * disposes the recovery service.
 */
package com.bitmovin.player.core.errors

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlaybackException
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.core.deficiency.DeficiencyService
import com.bitmovin.player.core.deficiency.SourceDeficiencyService
import com.bitmovin.player.core.drm2.getSourceIdForPeriod
import com.bitmovin.player.core.drm2.PlayerApi
import com.bitmovin.player.core.playback.ExoErrorMapper
import com.bitmovin.player.core.playback.LiveErrorRecoveryService
import com.bitmovin.player.core.playback.SourceList

internal class ExoPlayerErrorHandler(
    private val sourceProvider: SourceList,
    private val deficiencyService: DeficiencyService,
    private val exoPlayer: PlayerApi,
    private val exoPlayerErrorRecoveringService: LiveErrorRecoveryService,
    private val exoPlayerErrorTranslator: ExoErrorMapper
) : Disposable {

    /**
     * Set by dispose so that any callback arriving after disposal is dropped.
     */
    private var disposed = false

    private val playerListener = object : Player.Listener {
        override fun onPlayerError(error: PlaybackException) {
            if (disposed) return

            // Recovery runs before translation, and when it reports the error as handled, no error
            // event is emitted.
            if (exoPlayerErrorRecoveringService.handlePlaybackException(error)) {
                return
            }

            // Other PlaybackException types are ignored, because the mapper and the media period
            // lookup both need an ExoPlaybackException.
            val exoPlaybackException = error as? ExoPlaybackException ?: return

            // A null mapping result means no event is emitted for this error.
            exoPlayerErrorTranslator.toErrorEvent(exoPlaybackException)?.let { errorEvent ->
                when (errorEvent) {
                    is SourceEvent.Error -> handleSourceError(errorEvent, exoPlaybackException)
                    is PlayerEvent.Error -> deficiencyService.emitPlayerError(errorEvent)
                }
            }
        }
    }

    init {
        exoPlayer.addListener(playerListener)
    }

    private fun handleSourceError(errorEvent: SourceEvent.Error, exoPlaybackException: ExoPlaybackException) {
        // Source errors are routed to the affected source's service; if that source cannot be
        // resolved, the error goes to the active source's.
        (translateError(exoPlaybackException) ?: sourceProvider.activeSource?.bufferController)?.emitSourceError(errorEvent)
    }

    // Finds the deficiency service of the source that caused the playback exception, if any.
    private fun translateError(exoPlaybackException: ExoPlaybackException): SourceDeficiencyService? {
        val playbackTimeline = exoPlayer.currentTimeline
        // Returns null when the exception has no media period id, the timeline gives no id for it,
        // or no source matches. In any of these cases the caller falls back to the active source.
        val causingSourceUrl = exoPlaybackException.mediaPeriodId?.let { playbackTimeline.getSourceIdForPeriod(it) } ?: return null
        val source = sourceProvider.getSourceByUrl(causingSourceUrl) ?: return null

        return source.bufferController
    }

    override fun dispose() {
        disposed = true
        exoPlayer.removeListener(playerListener)
        // The recovery service is disposed together with this handler, so the handler owns its
        // lifetime.
        exoPlayerErrorRecoveringService.dispose()
    }
}
