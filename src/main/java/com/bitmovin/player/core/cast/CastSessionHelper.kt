package com.bitmovin.player.core.cast

import com.google.android.gms.cast.framework.CastSession

internal object CastSessionHelper {
    /**
     * Routes an already-existing cast session (found at registration time) to the proper
     * state machine callback based on whether it is currently connecting or already connected.
     */
    fun notifyCurrentSession(session: CastSession, listener: CastStateMachine) {
        // Connecting is checked first. A session that is neither connecting nor connected triggers
        // no callback.
        when {
            session.isConnecting -> listener.notifySessionConnecting(session)
            session.isConnected -> listener.notifySessionConnected(session, "")
        }
    }
}
