/*
 * Collects main-content playback state from the moment it is constructed. Each time the state
 * becomes Finished, it stops every registered Stoppable, unless a remote connection is active and
 * the config does not ask to discard ads while casting. Callbacks are registered and removed at
 * any time, and dispose cancels the collection.
 */
package com.bitmovin.player.core.ima

import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.createMainScope
import com.bitmovin.player.core.advertising.Stoppable
import com.bitmovin.player.core.connection.isConnectedOrConnecting
import com.bitmovin.player.core.playback2.PlaybackState
import com.bitmovin.player.core.session.CoroutineScopeProvider
import com.bitmovin.player.core.state.PlaybackStateSource
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

internal class ImaMainContentObserver(
    val store: PlaybackStateSource,
    private val coroutineScope: CoroutineScopeProvider,
    private val playerConfig: PlayerConfig,
) : Disposable {

    /**
     * Each add or remove replaces the set, so stopping iterates a stable snapshot and a duplicate
     * registration has no effect.
     */
    private var callbacks: Set<Stoppable> = emptySet()

    private val scope = coroutineScope.createMainScope()

    init {
        // The state flow delivers its current value on collection, but no callbacks are registered
        // yet at that point.
        scope.launch {
            store.playbackState.state.stateFlow.collect(::processPlaybackUpdate)
        }
    }

    fun addCallback(callback: Stoppable) {
        callbacks += callback
    }

    fun removeCallback(callback: Stoppable) {
        callbacks -= callback
    }

    override fun dispose() {
        // After cancellation no further Finished states are processed, even though the registered
        // callbacks remain.
        scope.cancel()
    }

    // Once playback has finished, the registered ad callbacks are stopped.
    private fun processPlaybackUpdate(playbackState: PlaybackState) {
        when (playbackState) {
            PlaybackState.Finished -> discardAdCallbacks()
            else -> return
        }
    }

    // While casting, ads are only discarded if the tweaks config asks for it.
    private fun discardAdCallbacks() {
        // Example: with no remote connection the first condition is true and every callback is
        // stopped; when connected, they are stopped only if discardAdsWhileCasting is true.
        if (!store.renderer.remoteConnection.value.isConnectedOrConnecting || playerConfig.tweaksConfig.discardAdsWhileCasting) {
            callbacks.forEach { it.stop() }
        }
    }
}
