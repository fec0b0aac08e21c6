package com.bitmovin.player.analytics.collector

import com.bitmovin.analytics.api.CustomData
import com.bitmovin.analytics.api.SourceMetadata
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.analytics.AnalyticsApi
import com.bitmovin.player.api.source.Source

/** The analytics collector of one player, as the player's analytics plugin drives it. */
interface PlayerAnalyticsCollector : AnalyticsApi {
    /** The player whose events are collected; null stops collecting. */
    fun setPlayer(player: Player?)

    fun setCustomData(source: Source, customData: CustomData)

    fun setSourceMetadata(source: Source, sourceMetadata: SourceMetadata)
}
