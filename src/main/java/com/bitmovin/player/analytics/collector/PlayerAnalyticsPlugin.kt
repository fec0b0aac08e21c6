/*
 * Binds one player to an analytics collector and keeps that binding in step with player events.
 * Construction attaches the player and subscribes to source, activity, playlist and destroy
 * events. Added sources get the collector handed to their source analytics plugin, and removed
 * ones have it cleared. Activity and playlist changes decide again whether the collector should
 * track the player, and destruction detaches it.
 */
package com.bitmovin.player.analytics.collector

import com.bitmovin.player.api.Player
import com.bitmovin.player.api.analytics.AnalyticsApi
import com.bitmovin.player.api.analytics.SourceAnalyticsApi
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.on
import com.bitmovin.player.base.internal.plugin.Plugin

internal class PlayerAnalyticsPlugin(
    private val player: Player,
    private val analyticsCollector: PlayerAnalyticsCollector
) : Plugin {

    init {
        analyticsCollector.setPlayer(player)
        player.on<PlayerEvent.SourceAdded>(::onSourceAdded)
        player.on<PlayerEvent.SourceRemoved>(::onSourceRemoved)
        player.on<PlayerEvent.Active>(::onActive)
        player.on<PlayerEvent.PlaylistTransition>(::onPlaylistTransition)
        player.on<PlayerEvent.Inactive>(::onInactive)
        player.on<PlayerEvent.Destroy>(::onDestroy)
    }

    fun getAnalyticsApi(): AnalyticsApi {
        return analyticsCollector
    }

    // Only track the player while the current source exposes source analytics.
    private fun updateCollectorPlayer() {
        // Skipped after destruction so a late event cannot reattach a player that onDestroy has
        // already detached.
        if (player.isDestroyed) {
            return
        }
        val source = player.source
        // With no current source the player stays tracked; with a source it is tracked only if
        // SourceAnalyticsApi.from returns non-null, otherwise the collector gets null.
        val isAnalyticsEnabled = source == null || SourceAnalyticsApi.from(source) != null
        analyticsCollector.setPlayer(if (isAnalyticsEnabled) player else null)
    }

    fun onActive(event: PlayerEvent.Active) {
        updateCollectorPlayer()
    }

    fun onPlaylistTransition(event: PlayerEvent.PlaylistTransition) {
       updateCollectorPlayer()
    }

    fun onInactive(event: PlayerEvent.Inactive) {
       updateCollectorPlayer()
    }

    fun onSourceAdded(event: PlayerEvent.SourceAdded) {
        val source = event.source
        // getSourceAnalytics attaches a plugin with empty metadata when none exists, so there is
        // always a plugin to receive the collector.
        source.getSourceAnalytics().setCollector(analyticsCollector)
    }

    private fun onSourceRemoved(event: PlayerEvent.SourceRemoved) {
        val source = event.source
        source.getSourceAnalytics().setCollector(null)
    }

    fun onDestroy(event: PlayerEvent.Destroy) {
        analyticsCollector.setPlayer(null)
    }
}
