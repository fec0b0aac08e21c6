/*
 * Wires analytics into players and sources. The two internal helpers each build a plugin bound to
 * the receiving player or source, register it with that object's extension point and return it.
 * The public factory functions instead create a new player or source from its config, wrap the
 * analytics settings in an Enabled config, and return whatever configureAnalytics returns for that
 * pair.
 */
package com.bitmovin.player.analytics.collector

import android.content.Context
import com.bitmovin.analytics.api.AnalyticsConfig
import com.bitmovin.analytics.api.DefaultMetadata
import com.bitmovin.analytics.api.SourceMetadata
import com.bitmovin.player.analytics.internal.configureAnalytics
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.analytics.AnalyticsPlayerConfig
import com.bitmovin.player.api.analytics.AnalyticsSourceConfig
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.core.internal.getExtensionPoint

internal fun Player.attachPlayerAnalytics(analyticsCollector: PlayerAnalyticsCollector) : PlayerAnalyticsPlugin {
    val playerAnalyticsPlugin = PlayerAnalyticsPlugin(this, analyticsCollector)
    this.getExtensionPoint().addPlugin(playerAnalyticsPlugin)
    return playerAnalyticsPlugin
}

internal fun Source.attachSourceAnalytics(sourceMetadata: SourceMetadata) : SourceAnalyticsPlugin {
    // The source plugin gets the source's internal event emitter so it can listen for load events
    // and emit warnings on that source.
    val sourceAnalyticsPlugin = SourceAnalyticsPlugin(this, sourceMetadata, this.getExtensionPoint().getEventEmitter())
    this.getExtensionPoint().addPlugin(sourceAnalyticsPlugin)
    return sourceAnalyticsPlugin
}

// Creates a Bitmovin Player with analytics enabled.
fun createAnalyticsPlayer(context: Context, playerConfig: PlayerConfig, analyticsConfig: AnalyticsConfig, defaultMetadata: DefaultMetadata): Player {
    val analyticsPlayerConfig = AnalyticsPlayerConfig.Enabled(
        analyticsConfig,
        defaultMetadata
    )
    // The player is created first, then passed together with the context and the enabled config to
    // configureAnalytics.
    return configureAnalytics(Player.create(context, playerConfig), context, analyticsPlayerConfig)
}

// Creates a source with analytics enabled for the given metadata.
fun createAnalyticsSource(sourceConfig: SourceConfig, sourceMetadata: SourceMetadata): Source {
    val sourceAnalyticsConfig = AnalyticsSourceConfig.Enabled(sourceMetadata)
    return configureAnalytics(Source.create(sourceConfig), sourceAnalyticsConfig)
}
