/*
 * Looks up the player's analytics plugin and exposes its API; both yield null when the extension
 * point returns no PlayerAnalyticsPlugin.
 */
package com.bitmovin.player.analytics.collector

import com.bitmovin.player.api.Player
import com.bitmovin.player.api.analytics.AnalyticsApi
import com.bitmovin.player.core.internal.getExtensionPoint

internal fun Player.getPlayerAnalytics(): PlayerAnalyticsPlugin? {
    return this.getExtensionPoint().getPlugin(PlayerAnalyticsPlugin::class)
}

fun Player.getAnalyticsApi(): AnalyticsApi? {
    return this.getPlayerAnalytics()?.getAnalyticsApi()
}
