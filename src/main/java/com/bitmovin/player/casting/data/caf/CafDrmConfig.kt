package com.bitmovin.player.casting.data.caf

import com.bitmovin.player.core.drm.ContentProtectionSystem
import kotlinx.serialization.Serializable

/** The receiver's DRM settings of a source: its system, license URL, credentials and license request headers. */
@Serializable
data class CafDrmConfig(
    val system: ContentProtectionSystem,
    val licenseUrl: String,
    val withCredentials: Boolean,
    val httpHeaders: Map<String, String>,
)
