/*
 * Emits VideoQualityChanged events from two state flows, both collected on one main scope. While
 * connected, the reported quality switches to DefaultQuality.default and switches back on
 * disconnect. Changes from the quality store are reported against the last tracked quality and
 * also notify the track selector. Equal old and new values never produce an event.
 */
package com.bitmovin.player.core.videoquality

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.createMainScope
import com.bitmovin.player.core.connection.ConnectionState
import com.bitmovin.player.core.session.PlayerCoroutineScope
import com.bitmovin.player.core.dispatch.ObservableListener
import com.bitmovin.player.core.state.Session
import com.bitmovin.player.core.abr.AdAwareTrackSelector
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * helper class to make sure videoQualityChanged events are initiated the same
 */
internal class VideoQualityChangeTracker(
    private val sourceStore: Session,
    private val eventEmitter: ObservableListener,
    private val trackSelector: AdAwareTrackSelector,
    coroutineScope: PlayerCoroutineScope,
) : Disposable {

    /**
     * Set on Connected and cleared on Disconnected or when a new quality arrives, so the switch
     * back after disconnect happens at most once per connection.
     */
    private var connectedOnce = false
    private val scope = coroutineScope.createMainScope()

    private var currentQuality: VideoQuality? = VideoQualityController.DEFAULT

    init {
        scope.launch {
            sourceStore.timelineState.connectionStateStateStore.getStateFlow().collect {
                // Example: with current quality Q, Connected emits Q to DefaultQuality.default,
                // and a later Disconnected emits DefaultQuality.default to Q.
                if (it == ConnectionState.Connected) {
                    connectedOnce = true
                    emitQualityChanged(currentQuality, DefaultQuality.default)
                } else if (it == ConnectionState.Disconnected && connectedOnce) {
                    connectedOnce = false
                    emitQualityChanged(DefaultQuality.default, currentQuality)
                }
            }
        }

        scope.launch {
            sourceStore.playbackSession.qualityStateStore.getStateFlow().collect {
                if (it == currentQuality) return@collect // distinctUntilChanged
                trackSelector.onVideoQualityChanged()

                // A quality arriving while connected is reported as replacing the default and
                // clears connectedOnce, so the next Disconnected emits nothing.
                val previousQuality = if (connectedOnce) {
                    connectedOnce = false
                    DefaultQuality.default
                } else currentQuality

                emitQualityChanged(previousQuality, it)
                // Updated after emitting, so both collectors use the last reported value as their
                // starting point.
                currentQuality = it
            }
        }
    }

    override fun dispose() {
        scope.cancel()
    }

    private fun emitQualityChanged(previousQuality: VideoQuality?, newQuality: VideoQuality?) {
        if (newQuality == previousQuality) {
            return
        }
        eventEmitter.emit(SourceEvent.VideoQualityChanged(previousQuality, newQuality))
    }
}
