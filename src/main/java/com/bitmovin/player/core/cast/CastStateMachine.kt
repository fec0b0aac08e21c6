package com.bitmovin.player.core.cast

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.core.connection.ConnectionState
import com.bitmovin.player.core.connection.isConnectedOrDisconnecting
import com.bitmovin.player.core.dispatch.DispatchListener
import com.bitmovin.player.core.state.PlayerStoreAction
import com.bitmovin.player.core.state.PlayerStateSource
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.Session

/**
 * Follows the cast session (registered by CastSessionRegistration) and keeps the player's remote connection state
 * in the store: connecting, connected, disconnecting, disconnected. The public cast events go out on the
 * transitions: CastStart when a session starts connecting, CastStarted (with the receiver's name) once it is
 * connected, CastStopped when a connected session has ended. CastStarted is what the cast side (RemoteCastController and the cast
 * queue) starts from.
 */
internal class CastStateMachine(
    private val store: PlayerStateSource,
    private val eventEmitter: DispatchListener,
) : AbstractCastSessionListener() {

    private val connectionState: ConnectionState
        get() = store.renderer.remoteConnection.value

    fun notifySessionConnecting(session: CastSession) {
        if (connectionState == ConnectionState.Connecting) return
        setConnectionState(ConnectionState.Connecting)
        eventEmitter.emit(PlayerEvent.CastStart())
    }

    /**
     * A session that is already connected is reported once: a resume of the same connection emits nothing.
     */
    fun notifySessionConnected(session: CastSession, sessionId: String) {
        if (connectionState == ConnectionState.Connected) return
        setConnectionState(ConnectionState.Connected)
        eventEmitter.emit(PlayerEvent.CastStarted(session.castDevice?.friendlyName))
    }

    /**
     * CastStopped follows only a session that was connected; a start that failed just leaves the connecting state.
     */
    private fun notifySessionDisconnected() {
        val wasConnected = connectionState.isConnectedOrDisconnecting
        setConnectionState(ConnectionState.Disconnected)
        if (wasConnected) eventEmitter.emit(PlayerEvent.CastStopped())
    }

    private fun setConnectionState(state: ConnectionState) {
        store.dispatch(PlayerStoreAction.SetRemoteConnection(state))
    }

    override fun handleSessionStarting(castSession: CastSession) = notifySessionConnecting(castSession)

    override fun onSessionStarted(session: Session, sessionId: String) =
        notifySessionConnected(session as CastSession, sessionId)

    override fun handleSessionResuming(castSession: CastSession, sessionId: String) = notifySessionConnecting(castSession)

    override fun handleSessionResumed(castSession: CastSession, wasSuspended: Boolean) =
        notifySessionConnected(castSession, castSession.sessionId ?: "")

    override fun handleSessionEnding(castSession: CastSession) {
        if (connectionState == ConnectionState.Connected) setConnectionState(ConnectionState.Disconnecting)
    }

    override fun handleSessionEnded(castSession: CastSession, error: Int) = notifySessionDisconnected()

    override fun handleSessionStartFailed(castSession: CastSession, error: Int) = notifySessionDisconnected()

    override fun handleSessionResumeFailed(castSession: CastSession, error: Int) = notifySessionDisconnected()
}
