package com.bitmovin.player.api.event.data

/** What the licence server answered with a granted licence: the analytics key, when it sent one. */
data class LicenseData(val analytics: AnalyticsLicenseData? = null)

/** The analytics licence key that comes with a granted player licence. */
data class AnalyticsLicenseData(val key: String)
