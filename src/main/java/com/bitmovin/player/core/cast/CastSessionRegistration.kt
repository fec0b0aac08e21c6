/*
 * Attaches the cast state machine to the session manager for its own lifetime, registering on
 * construction and unregistering on dispose.
 */
package com.bitmovin.player.core.cast

import com.bitmovin.player.base.internal.Disposable
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession

internal class CastSessionRegistration(
    private val castContext: CastContext,
    private val sessionListener: CastStateMachine
) : Disposable {

    init {
        castContext.sessionManager.addSessionManagerListener(sessionListener)
        // Replays a session that existed before registration, because the listener otherwise hears
        // only of later transitions.
        castContext.sessionManager.currentCastSession?.let { existing: com.google.android.gms.cast.framework.CastSession ->
            CastSessionHelper.notifyCurrentSession(existing, sessionListener)
        }
    }

    override fun dispose() {
        castContext.sessionManager.removeSessionManagerListener(sessionListener)
    }
}
