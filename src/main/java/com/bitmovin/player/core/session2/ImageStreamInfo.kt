/*
 * Holds the attributes parsed from one image stream tag; only the URI and resolution are readable
 * outside.
 */
package com.bitmovin.player.core.session2

import com.bitmovin.player.core.source.Resolution

internal data class ImageStreamInfo(
    public val uri: String,
    private val bandwidth: Int,
    private val codecs: List<String>,
    public val resolution: Resolution,
    private val name: String?,
    private val language: String?,
)
