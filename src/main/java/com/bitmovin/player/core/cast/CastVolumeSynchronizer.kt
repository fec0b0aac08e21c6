/*
 * Keeps the cast receiver's volume and mute state in step with the player store's remote volume,
 * in both directions. Store changes flow from remoteVolume's stateFlow into processVolumeChange,
 * which pushes them to the connected CastSession. Receiver changes arrive through a Cast.Listener
 * whose onVolumeChanged calls syncWithSession, which dispatches store actions and emits
 * Muted/Unmuted events. Each time the remote connection reports Connected, the listener is
 * attached to the current session and a sync runs. All collection runs in one main scope, which
 * dispose cancels.
 */
package com.bitmovin.player.core.cast

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.createMainScope
import com.bitmovin.player.core.connection.ConnectionState
import com.bitmovin.player.core.connection.Volume
import com.bitmovin.player.core.dispatch.DispatchListener
import com.bitmovin.player.core.session.CoroutineScopeProvider
import com.bitmovin.player.core.state.PlayerStoreAction
import com.bitmovin.player.core.state.PlayerStateSource
import com.google.android.gms.cast.Cast
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import java.io.IOException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class CastVolumeSynchronizer(
    coroutineScope: CoroutineScopeProvider,
    private val store: PlayerStateSource,
    private val eventEmitter: DispatchListener,
    private val castContext: CastContext,
) : Disposable {

    private val scope = coroutineScope.createMainScope()
    private var lastVolume: Volume? = null
    /**
     * Mirrors the last mute state seen on the session and starts as false. A session that is
     * already muted at the first sync therefore produces a Muted event.
     */
    private var muted = false

    private val volumeListener = object : Cast.Listener() {
        override fun onVolumeChanged() {
            syncWithSession()
        }
    }

    init {
        // ConnectedVolumeFlow passes on only Connected states. Each connection attaches the
        // listener to whichever session is connected at that moment.
        ConnectedVolumeFlow(store.renderer.remoteConnection.stateFlow)
            .onEach {
                CastContextUtils.getConnectedCastSession(castContext)?.addCastListener(volumeListener)

                syncWithSession()
            }
            .launchIn(scope)

        // The current store value is delivered when collection starts, so it is pushed to a
        // session that is already connected.
        store.renderer.remoteVolume.stateFlow
            .onEach(::processVolumeChange)
            .launchIn(scope)
    }

    private fun processVolumeChange(volume: Volume) {
        val session = CastContextUtils.getConnectedCastSession(castContext) ?: return

        // The store keeps a percent, while setVolume takes a fraction, so 40 becomes 0.4. Only a
        // differing value is sent, so an update that already matches the session is not sent back.
        if (session.volumePercent != volume.value) {
            try {
                session.setVolume(volume.value / 100.0)
            } catch (e: IOException) {
                // Ignored: the remote volume stays as it is
            }
        }

        if (session.isMute != volume.muted) {
            try {
                session.setMute(volume.muted)
            } catch (e: IOException) {
                // Ignored: the remote mute state stays as it is
            }
        }
        lastVolume = volume
    }

    private fun dispatchVolumeEvent(session: CastSession, volume: Volume) {
        // The session's value wins. Dispatching SetRemoteVolume leads to processVolumeChange,
        // where the values then match and nothing is sent back.
        if (volume.value != session.volumePercent) {
            store.dispatch(PlayerStoreAction.SetRemoteVolume(volume = session.volumePercent))
        }
    }

    private fun updateMuteState(session: CastSession, volume: Volume) {
        val wasMuted = muted
        muted = session.isMute
        // The store follows the session whenever the two differ. The event fires only when the
        // session's mute state changed since the previous sync, so the two decisions are made
        // independently.
        if (volume.muted != session.isMute) {
            if (session.isMute) {
                store.dispatch(PlayerStoreAction.MuteRemote)
            } else {
                store.dispatch(PlayerStoreAction.UnmuteRemote)
            }
        }
        if (muted != wasMuted) {
            val muteEvent = if (muted) PlayerEvent.Muted() else PlayerEvent.Unmuted()
            eventEmitter.emit(event = muteEvent)
        }
    }

    private fun syncWithSession() {
        val session = CastContextUtils.getConnectedCastSession(castContext) ?: return
        val volume = store.renderer.remoteVolume.value

        dispatchVolumeEvent(session = session, volume = volume)
        updateMuteState(session = session, volume = volume)
    }

    override fun dispose() {
        // The listener is removed only from the session connected at dispose time. A session that
        // was connected earlier keeps it.
        scope.cancel(cause = null)
        CastContextUtils.getConnectedCastSession(castContext)?.removeCastListener(volumeListener)
    }

    /**
     * Wraps a connection-state flow and hands every collector a ConnectedVolumeCollector, which
     * acts as a filter for Connected.
     */
    private class ConnectedVolumeFlow(private val flow: Flow<ConnectionState>) : Flow<ConnectionState> {
        override suspend fun collect(collector: FlowCollector<ConnectionState>) {
            flow.collect(
                collector = ConnectedVolumeCollector(collector = collector)
            )
        }
    }

    private class ConnectedVolumeCollector(
        private val collector: FlowCollector<ConnectionState>,
    ) : FlowCollector<ConnectionState> {
        override suspend fun emit(value: ConnectionState) {
            // Every other state is dropped without being forwarded.
            if (value == ConnectionState.Connected) {
                collector.emit(value = value)
            }
        }
    }
}

/**
 * The session's volume as a whole percent, computed by CastVolumeUtils, so it can be compared
 * directly with Volume.value.
 */
private val CastSession.volumePercent: Int
    get() = CastVolumeUtils.getVolumePercent(this)
