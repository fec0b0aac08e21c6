package com.bitmovin.player.core.drm

import com.bitmovin.player.api.drm.DrmConfig
import java.util.UUID

/**
 * Data class equality makes configs with equal UUID, license URL and keep-alive flag map to the
 * same cache entry.
 */
internal data class DrmConfigKey(
    val uuid: UUID,
    val licenseUrl: String?,
    val shouldKeepDrmSessionsAlive: Boolean
)

/** The cache key of a [DrmConfig]: its DRM scheme, license URL and keep-alive flag. */
internal object DrmConfigKeys {
    fun from(drmConfig: DrmConfig): DrmConfigKey =
        DrmConfigKey(drmConfig.uuid, drmConfig.licenseUrl, drmConfig.shouldKeepDrmSessionsAlive)
}
