/*
 * Turns the generic SessionManagerListener callbacks into cast-specific hooks. Each onSession*
 * override casts the incoming Session to CastSession and passes its arguments unchanged to a
 * matching handle* method. Those methods do nothing by default, so subclasses override only the
 * events they need.
 */
package com.bitmovin.player.core.cast

import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.Session
import com.google.android.gms.cast.framework.SessionManagerListener

/**
 * Every override requires the session to be a CastSession. Any other Session type fails the cast
 * with a ClassCastException before the hook is called.
 */
internal abstract class AbstractCastSessionListener : SessionManagerListener<Session> {

    /**
     * The hooks are open with empty bodies, so an event whose hook is not overridden is dropped
     * without effect.
     */
    open fun handleSessionEnding(castSession: CastSession) {}

    /**
     * The error and reason codes are passed through exactly as the framework delivered them.
     */
    open fun handleSessionEnded(castSession: CastSession, error: Int) {}

    open fun handleSessionResuming(castSession: CastSession, sessionId: String) {}

    open fun handleSessionResumed(castSession: CastSession, wasSuspended: Boolean) {}

    open fun handleSessionResumeFailed(castSession: CastSession, error: Int) {}

    open fun handleSessionStarting(castSession: CastSession) {}

    open fun handleSessionStartFailed(castSession: CastSession, error: Int) {}

    open fun handleSessionSuspended(castSession: CastSession, reason: Int) {}

    override fun onSessionEnding(session: Session) {
        handleSessionEnding(castSession = session as CastSession)
    }

    override fun onSessionEnded(session: Session, error: Int) {
        handleSessionEnded(castSession = session as CastSession, error = error)
    }

    override fun onSessionResuming(session: Session, sessionId: String) {
        handleSessionResuming(castSession = session as CastSession, sessionId = sessionId)
    }

    override fun onSessionResumed(session: Session, wasSuspended: Boolean) {
        handleSessionResumed(castSession = session as CastSession, wasSuspended = wasSuspended)
    }

    override fun onSessionResumeFailed(session: Session, error: Int) {
        handleSessionResumeFailed(castSession = session as CastSession, error = error)
    }

    override fun onSessionStarting(session: Session) {
        handleSessionStarting(castSession = session as CastSession)
    }

    override fun onSessionStartFailed(session: Session, error: Int) {
        handleSessionStartFailed(castSession = session as CastSession, error = error)
    }

    override fun onSessionSuspended(session: Session, reason: Int) {
        handleSessionSuspended(castSession = session as CastSession, reason = reason)
    }
}
