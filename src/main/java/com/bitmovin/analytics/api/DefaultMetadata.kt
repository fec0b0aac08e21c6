package com.bitmovin.analytics.api

/** Metadata shared by every source of a player. */
data class DefaultMetadata @JvmOverloads constructor(
    val cdnProvider: String? = null,
    val customUserId: String? = null,
    val customData: CustomData = CustomData(),
)
