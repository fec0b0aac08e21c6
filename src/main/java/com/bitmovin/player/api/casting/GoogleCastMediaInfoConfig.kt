package com.bitmovin.player.api.casting

import com.bitmovin.player.api.source.SourceConfig

/** How a source's media info is built for the Cast receiver: the [mediaType] its metadata is announced as. */
data class GoogleCastMediaInfoConfig @JvmOverloads constructor(
    val mediaType: GoogleCastMediaType = GoogleCastMediaType.Generic,
)

/** Lets the app choose the [GoogleCastMediaInfoConfig] of each source that is cast; null keeps the default one. */
fun interface OnConfigureMediaInfoCallback {
    fun onConfigure(sourceConfig: SourceConfig): GoogleCastMediaInfoConfig?
}
