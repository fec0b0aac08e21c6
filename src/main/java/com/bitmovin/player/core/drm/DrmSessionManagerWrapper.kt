/*
 * Delegates every DrmSessionManager call to a DefaultDrmSessionManager, except that each session
 * returned by acquireSession gets one extra reference and is recorded. releaseAll drops those
 * extra references, empties the record, and then releases the wrapped manager, so the wrapper is
 * finished after that call.
 */
package com.bitmovin.player.core.drm

import android.os.Looper
import androidx.media3.common.Format
import androidx.media3.exoplayer.analytics.PlayerId
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager
import androidx.media3.exoplayer.drm.DrmSession
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.drm.DrmSessionManager

/**
 * [DrmSessionManager] that delegates to a [DefaultDrmSessionManager] and additionally acquires every
 * session it hands out, so that all of them can be released together with the manager in [releaseAll].
 */
internal class DrmSessionManagerWrapper(private val manager: DefaultDrmSessionManager) : DrmSessionManager {
    /**
     * Holds one entry per acquireSession result, so a session handed out twice is listed twice and
     * released twice.
     */
    private val sessions: MutableList<DrmSession> = mutableListOf()

    fun releaseAll() {
        sessions.forEach { it.release(null) }
        sessions.clear()
        release()
    }

    override fun acquireSession(
        eventDispatcher: DrmSessionEventListener.EventDispatcher?,
        format: Format,
    ): DrmSession? =
        manager.acquireSession(eventDispatcher, format)?.also {
            // The extra acquire keeps the session open after the caller releases its own
            // reference, until releaseAll runs.
            it.acquire(eventDispatcher)
            sessions += it
        }

    override fun getCryptoType(format: Format): Int = manager.getCryptoType(format)

    override fun preacquireSession(
        eventDispatcher: DrmSessionEventListener.EventDispatcher?,
        format: Format,
    ): DrmSessionManager.DrmSessionReference = manager.preacquireSession(eventDispatcher, format)

    override fun prepare() {
        manager.prepare()
    }

    override fun release() {
        manager.release()
    }

    override fun setPlayer(playbackLooper: Looper, playerId: PlayerId) {
        manager.setPlayer(playbackLooper, playerId)
    }
}
