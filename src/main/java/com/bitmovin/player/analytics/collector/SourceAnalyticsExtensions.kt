/*
 * Gives sources a source analytics plugin on demand: if the extension point returns none, one with
 * default SourceMetadata is attached, so callers always get a non-null plugin.
 */
package com.bitmovin.player.analytics.collector

import com.bitmovin.analytics.api.SourceMetadata
import com.bitmovin.player.api.analytics.SourceAnalyticsApi
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.core.internal.getExtensionPoint

fun Source.getSourceAnalytics(): SourceAnalyticsPlugin {
    return this.getExtensionPoint().getPlugin(SourceAnalyticsPlugin::class)
        ?: attachSourceAnalytics(SourceMetadata())
}

fun Source.getSourceAnalyticsApi(): SourceAnalyticsApi {
    return this.getSourceAnalytics().asSourceAnalyticsApi()
}
