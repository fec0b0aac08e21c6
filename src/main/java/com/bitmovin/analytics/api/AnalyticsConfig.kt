package com.bitmovin.analytics.api

/** The analytics license key the collector reports under. */
data class AnalyticsConfig @JvmOverloads constructor(
    val licenseKey: String,
    val adTrackingDisabled: Boolean = false,
    val randomizeUserId: Boolean = false,
)
