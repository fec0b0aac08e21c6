/*
 * Asks the track selector for a fresh selection whenever the session's preferred audio track or
 * preferred audio quality changes. A coroutine started at construction combines both values and
 * calls invalidateSelections on each emission, ignoring the values themselves. It keeps running
 * until dispose cancels the scope.
 */
package com.bitmovin.player.core.audio

import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.createMainScope
import com.bitmovin.player.core.abr.SelectionInvalidator
import com.bitmovin.player.core.session.PlayerCoroutineScope
import com.bitmovin.player.core.state.SourceStateSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * Invalidates the track selections whenever one of the observed audio selection states
 * of the playback session changes.
 */
internal class AudioSelectionSyncer(
    store: SourceStateSource,
    trackSelector: SelectionInvalidator,
    coroutineScope: PlayerCoroutineScope,
) : Disposable {

    /**
     * This is a separate scope made from the player scope, so cancelling it in dispose stops only
     * this collector.
     */
    private val scope: CoroutineScope = coroutineScope.createMainScope()

    init {
        scope.launch {
            // combine first emits once both flows have given a value, then again each time either
            // one emits.
            store.playbackSession
                .preferredAudioTrack
                .asFlow()
                .combine(store.playbackSession.preferredAudioQuality.asFlow()) { _, _ -> }
                .collect {
                    // Each emission triggers one invalidation, so changing the track and then the
                    // quality invalidates twice.
                    trackSelector.invalidateSelections()
                }
        }
    }

    override fun dispose() {
        scope.cancel()
    }
}
