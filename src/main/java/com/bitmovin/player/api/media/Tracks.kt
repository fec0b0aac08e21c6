package com.bitmovin.player.api.media

/** A role a track carries (main, alternate, forced subtitle, ...) as its manifest names it. */
data class MediaTrackRole(
    val schemeIdUri: String,
    val value: String?,
    val id: String? = null,
)
