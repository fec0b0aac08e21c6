/*
 * Builds the default collector for the given context, config and metadata, returned behind the
 * PlayerAnalyticsCollector interface.
 */
package com.bitmovin.player.analytics.collector

import android.content.Context
import com.bitmovin.analytics.api.AnalyticsConfig
import com.bitmovin.analytics.api.DefaultMetadata

internal fun createCollector(context: Context, config: AnalyticsConfig, defaultMetadata: DefaultMetadata): PlayerAnalyticsCollector {
    return DefaultPlayerAnalyticsCollector(context, config, defaultMetadata)
}
