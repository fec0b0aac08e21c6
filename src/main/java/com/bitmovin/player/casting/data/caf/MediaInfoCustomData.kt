package com.bitmovin.player.casting.data.caf

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * The custom data of a source's media info, which the receiver reads: the source's DRM settings, its metadata
 * ([castSourceConfig]) and its request options.
 */
@Serializable
data class MediaInfoCustomData(
    val drm: CafDrmConfig? = null,
    val castSourceConfig: Map<String, String>? = null,
    @Contextual val options: CafSourceOptions,
)
