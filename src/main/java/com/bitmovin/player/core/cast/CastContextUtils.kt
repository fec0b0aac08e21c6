/*
 * Extension properties that reach the current Cast session, its remote media client and its media
 * queue from a CastContext, plus an object that exposes the connected-session lookup.
 */
package com.bitmovin.player.core.cast

import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.media.MediaQueue
import com.google.android.gms.cast.framework.media.RemoteMediaClient

val CastContext.connectedCastSession: CastSession?
    get() {
        val currentCastSession = sessionManager.currentCastSession
        // A session that exists but is not connected gives null, the same as having no session.
        return if (currentCastSession != null && currentCastSession.isConnected) currentCastSession else null
    }

val CastContext.mediaQueue: MediaQueue?
    get() = remoteMediaClient?.mediaQueue

/**
 * Unlike connectedCastSession, this skips the connection check.
 */
val CastContext.remoteMediaClient: RemoteMediaClient?
    get() = sessionManager.currentCastSession?.remoteMediaClient

/** The connected session in the form the cast classes call it. */
internal object CastContextUtils {
    fun getConnectedCastSession(castContext: CastContext): CastSession? = castContext.connectedCastSession
}
