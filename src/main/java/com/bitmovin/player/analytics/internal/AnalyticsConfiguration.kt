/*
 * Adds analytics to a newly created player or source. Each function acts only when its config is
 * the Enabled variant, attaching a collector to the player or metadata to the source, and returns
 * the object it was given so calls can be chained.
 */
package com.bitmovin.player.analytics.internal

import android.content.Context
import com.bitmovin.player.analytics.collector.attachPlayerAnalytics
import com.bitmovin.player.analytics.collector.attachSourceAnalytics
import com.bitmovin.player.analytics.collector.createCollector
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.analytics.AnalyticsPlayerConfig
import com.bitmovin.player.api.analytics.AnalyticsSourceConfig
import com.bitmovin.player.api.source.Source

/** Attaches an analytics collector to the player when [analyticsConfig] enables it. */
internal fun configureAnalytics(player: Player, context: Context, analyticsConfig: AnalyticsPlayerConfig?): Player {
    // A null or non-Enabled config leaves the player as it is.
    if (analyticsConfig is AnalyticsPlayerConfig.Enabled) {
        // The collector is built from the Enabled variant's license config and default metadata.
        player.attachPlayerAnalytics(
            createCollector(context, analyticsConfig.analyticsConfig, analyticsConfig.defaultMetadata)
        )
    }
    return player
}

/** Gives the source its analytics metadata when [analyticsSourceConfig] enables it. */
internal fun configureAnalytics(source: Source, analyticsSourceConfig: AnalyticsSourceConfig?): Source {
    // A null or non-Enabled config returns the source with no metadata attached.
    if (analyticsSourceConfig is AnalyticsSourceConfig.Enabled) {
        source.attachSourceAnalytics(analyticsSourceConfig.sourceMetadata)
    }
    return source
}
