/*
 * Caches DRM session managers keyed by scheme UUID, license URL and keep-alive flag, so configs
 * equal in those three fields share one entry.
 */
package com.bitmovin.player.core.drm

import androidx.media3.exoplayer.drm.DrmSessionManager
import com.bitmovin.player.api.drm.DrmConfig

internal class DrmSessionManagerCache {
    private val sessionManagers = LinkedHashMap<DrmConfigKey, DrmSessionManagerWrapper>()

    fun getSessionManager(drmConfig: DrmConfig): DrmSessionManager? {
        return sessionManagers[DrmConfigKeys.from(drmConfig)]
    }

    fun releaseAll() {
        // Each wrapper is released before the map is cleared.
        sessionManagers.values.forEach { it.releaseAll() }
        sessionManagers.clear()
    }

    fun addSessionManager(drmConfig: DrmConfig, drmSessionManager: DrmSessionManagerWrapper) {
        // A second manager for an equal key throws instead of replacing the existing one.
        if (sessionManagers[DrmConfigKeys.from(drmConfig)] != null) {
            throw IllegalStateException("drm session manager already present for this config.")
        }

        sessionManagers[DrmConfigKeys.from(drmConfig)] = drmSessionManager
    }
}
