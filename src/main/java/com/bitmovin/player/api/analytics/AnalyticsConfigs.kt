package com.bitmovin.player.api.analytics

import com.bitmovin.analytics.api.AnalyticsConfig
import com.bitmovin.analytics.api.DefaultMetadata
import com.bitmovin.analytics.api.SourceMetadata

/** Whether a player reports to analytics, and with which license and default metadata. */
sealed class AnalyticsPlayerConfig {
    class Enabled @JvmOverloads constructor(
        val analyticsConfig: AnalyticsConfig,
        val defaultMetadata: DefaultMetadata = DefaultMetadata(),
    ) : AnalyticsPlayerConfig()

    object Disabled : AnalyticsPlayerConfig()
}

/** Whether a source reports to analytics, and with which metadata. */
sealed class AnalyticsSourceConfig {
    class Enabled @JvmOverloads constructor(
        val sourceMetadata: SourceMetadata = SourceMetadata(),
    ) : AnalyticsSourceConfig()

    object Disabled : AnalyticsSourceConfig()
}
