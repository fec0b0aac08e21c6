package com.bitmovin.player.api.advertising

/** The kind of document an ad tag URL answers with. */
enum class AdTagType {
    Unknown,
    Vast,
    Vmap,
}

/** An ad tag: its [url] and the [type] of document it answers with. */
data class AdTag @JvmOverloads constructor(
    val url: String,
    val type: AdTagType = AdTagType.Unknown,
)
