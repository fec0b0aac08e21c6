/*
 * Holds a URL link frame's fields for encoding under a fixed serial name; only description may be
 * null.
 */
package com.bitmovin.player.core.serializers

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.bitmovin.player.json.serializers.UrlLinkFrameSurrogate")
internal data class UrlLinkFrameSurrogate(
    val description: String?,
    val url: String,
    val id: String,
    val type: String,
)
