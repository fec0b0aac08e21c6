package com.bitmovin.player.core.drm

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
