package com.bitmovin.analytics.api

/** Metadata of one source as analytics reports it. */
data class SourceMetadata @JvmOverloads constructor(
    val title: String? = null,
    val videoId: String? = null,
    val cdnProvider: String? = null,
    val path: String? = null,
    val isLive: Boolean? = null,
    val customData: CustomData = CustomData(),
)
