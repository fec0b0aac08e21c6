package com.bitmovin.player.core.drm

import androidx.media3.exoplayer.drm.DrmSessionManager
import com.bitmovin.player.api.drm.DrmConfig
import com.bitmovin.player.api.source.NetworkEngine
import com.bitmovin.player.core.deficiency.WarningCallback
import com.bitmovin.player.core.http.MetricsHttpDataSource
import com.bitmovin.player.core.playback.CoreSource

/**
 * Hands out the DRM session managers of the player's sources (DrmSessionProvider implements it, under the name
 * ContentSection). The members are DrmSessionProvider's overrides.
 */
internal interface SourceDrmSessionManagerProvider {
    /** The manager that getOrCreateSessionManager chose last, or null before the first call. */
    val sessionManager: DrmSessionManager?

    fun getOrCreateSessionManager(source: CoreSource): DrmSessionManager

    suspend fun createSessionManagerSuspend(
        config: DrmConfig?,
        onEvent: MetricsHttpDataSource.Listener,
        onWarning: WarningCallback,
        onError: (message: String) -> Unit,
        networkEngine: NetworkEngine,
    ): DrmSessionManager
}
