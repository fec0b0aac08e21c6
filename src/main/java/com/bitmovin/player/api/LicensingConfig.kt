package com.bitmovin.player.api

/** Licensing settings: [delay] in milliseconds before the license call is made. */
data class LicensingConfig @JvmOverloads constructor(
    val delay: Int = 0,
)
