/*
 * Relays the retry attempts recorded in the source's playback session state to the source event
 * listener. Collection starts when the object is constructed and runs on a scope created from the
 * player scope. dispose cancels it.
 */
package com.bitmovin.player.core.retry

import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.createMainScope
import com.bitmovin.player.core.dispatch.ObservableListener
import com.bitmovin.player.core.session.PlayerCoroutineScope
import com.bitmovin.player.core.state.SourceStateSource
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/**
 * Forwards each non-null retry attempt of the source to eventEmitter on a main scope until disposed.
 */
internal class RetryAttemptEmitter(
    coroutineScope: PlayerCoroutineScope,
    store: SourceStateSource,
    private val eventEmitter: ObservableListener,
) : Disposable {
    private val scope = coroutineScope.createMainScope("RetryPlaybackAttemptEmitter")

    init {
        scope.launch {
            // filterNotNull skips states in which no attempt is recorded, so only real attempts
            // reach the listener.
            store.playbackSession.lastRetryPlaybackAttempt.stateFlow.filterNotNull().collect { retryEvent ->
                eventEmitter.emit(retryEvent)
            }
        }
    }

    override fun dispose() {
        // Once the scope is cancelled it is never relaunched, so no further attempts are emitted
        // by this instance.
        scope.cancel()
    }
}
