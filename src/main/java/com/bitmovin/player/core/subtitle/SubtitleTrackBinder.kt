/*
 * Points the given SubtitleTrackController at the selected subtitle track of the active source.
 * The outer coroutine follows the active source id. For each id, it cancels the previous inner job
 * and starts a new one that collects that source's selected subtitle track. Each emitted track
 * whose controller is a SubtitleTrackProxy gets the controller as its delegate, and the previously
 * bound track's proxy is reset to null.
 */
package com.bitmovin.player.core.subtitle

import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.media.subtitle.SubtitleTrackController
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.createMainScope
import com.bitmovin.player.core.session.CoroutineScopeProvider
import com.bitmovin.player.core.state.PlaybackStateSource
import com.bitmovin.player.core.state.SourceState
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Binds the [SubtitleTrackController] to the controller of the selected subtitle track of the active source.
 */
internal class SubtitleTrackBinder(
    store: PlaybackStateSource,
    coroutineScope: CoroutineScopeProvider,
    subtitleTrackController: SubtitleTrackController,
) : Disposable {

    private val scope = coroutineScope.createMainScope()
    /**
     * Inner collection for the current source. It is replaced each time the active source changes.
     */
    private var collectJob: Job? = null
    /**
     * Persists across source changes, so the old source's track is detached when the new source
     * first emits.
     */
    private var selectedTrack: SubtitleTrack? = null

    init {
        scope.launch {
            store.playbackState.activeSourceId.asFlow()
                .collect { sourceId ->
                    collectJob?.cancel()
                    collectJob = scope.launch {
                        store.loadTrack(SourceState::class, sourceId)
                            .selectedSubtitleTrack
                            .asFlow()
                            .collect { track ->
                                selectedTrack?.let { (it.controller as? SubtitleTrackProxy)?.setDelegate(null) }
                                (track?.controller as? SubtitleTrackProxy)?.setDelegate(subtitleTrackController)
                                // The old delegate is cleared before this assignment, so at most
                                // one proxy holds the controller at a time.
                                selectedTrack = track
                            }
                    }
                }
        }
    }

    override fun dispose() {
        // Also cancels collectJob, which runs as a child of this scope.
        scope.cancel()
    }
}
