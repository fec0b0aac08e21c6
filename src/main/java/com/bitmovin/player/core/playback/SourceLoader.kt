/*
 * Tracks the loading lifecycle of one source by its id. reset marks it Loading and emits a Load
 * event. onPrepared sets the prepared flag, runs the queued callbacks, marks the source Loaded and
 * emits Loaded. onReleased clears the flag. onPrepared and onReleased lock on the instance.
 */
package com.bitmovin.player.core.playback

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.source.LoadingState
import com.bitmovin.player.core.dispatch.ObservableListener
import com.bitmovin.player.core.state.SourceAction
import com.bitmovin.player.core.state.SourceStateSource

internal class SourceLoader internal constructor(
    private val sourceId: String,
    private val eventEmitter: ObservableListener,
    private val store: SourceStateSource,
    private val sourceProvider: SourceList,
) : PlaybackLifecycle {

    /**
     * Run in list order on each onPrepared call, under the instance lock.
     */
    private val preparedCallbacks = mutableListOf<() -> Unit>()

    private var prepared = false

    override fun reset() {
        store.dispatch(SourceAction.SetLoadingState(sourceId, LoadingState.Loading))
        // The source is looked up by id at emit time, so the event carries whatever the list holds
        // right then.
        eventEmitter.emit(SourceEvent.Load(sourceProvider.getSourceById(sourceId)))
    }

    @Synchronized
    override fun onPrepared() {
        prepared = true
        preparedCallbacks.forEach { it.invoke() }
        store.dispatch(SourceAction.SetLoadingState(sourceId, LoadingState.Loaded))
        eventEmitter.emit(SourceEvent.Loaded(sourceProvider.getSourceById(sourceId)))
    }

    @Synchronized
    override fun onReleased() {
        prepared = false
    }
}
