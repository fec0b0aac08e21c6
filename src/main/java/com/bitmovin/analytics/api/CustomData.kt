package com.bitmovin.analytics.api

/** Free fields the app attaches to analytics samples. */
data class CustomData @JvmOverloads constructor(
    val customData1: String? = null,
    val customData2: String? = null,
    val customData3: String? = null,
    val customData4: String? = null,
    val customData5: String? = null,
)
