/*
 * Adapts an IBitmovinPlayerCollector from the analytics library to the PlayerAnalyticsCollector
 * interface. The wrapped collector is created once per instance from the constructor arguments.
 * Identity and SSAI properties, custom data and metadata calls are forwarded to it unchanged. The
 * only state kept here is the current player, which setPlayer uses to turn player changes into
 * attach or detach calls.
 */
package com.bitmovin.player.analytics.collector

import android.content.Context
import com.bitmovin.analytics.api.AnalyticsConfig
import com.bitmovin.analytics.api.CustomData
import com.bitmovin.analytics.api.DefaultMetadata
import com.bitmovin.analytics.api.SourceMetadata
import com.bitmovin.analytics.api.ssai.SsaiApi
import com.bitmovin.analytics.bitmovin.player.api.IBitmovinPlayerCollector
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.source.Source

internal class DefaultPlayerAnalyticsCollector(
    context: Context,
    config: AnalyticsConfig,
    defaultMetadata: DefaultMetadata,
) : PlayerAnalyticsCollector {

    private val collector: IBitmovinPlayerCollector = IBitmovinPlayerCollector.Factory.create(
        context,
        config,
        defaultMetadata
    )
    private var player: Player? = null

    override fun setPlayer(player: Player?) {
        // Repeated calls with the same player, including null while already null, are ignored, so
        // the same player is not attached again and detach is not repeated.
        if (player == this.player) {
            return
        }
        // A different non-null player is attached directly, without a detach call for the previous
        // one.
        if(player != null) {
            collector.attachPlayer(player)
        } else {
            collector.detachPlayer()
        }
        // Stored only after the collector call, so if attach or detach throws, the recorded player
        // stays unchanged.
        this.player = player
    }

    override val impressionId: String
        get() = collector.impressionId

    override val ssai: SsaiApi
        get() = collector.ssai

    override val userId: String
        get() = collector.userId

    override fun sendCustomDataEvent(customData: CustomData) {
        collector.sendCustomDataEvent(customData)
    }

    override fun setCustomData(source: Source, customData: CustomData) {
        collector.setCustomData(source, customData)
    }

    override fun setSourceMetadata(source: Source, sourceMetadata: SourceMetadata) {
        collector.setSourceMetadata(source, sourceMetadata)
    }

}
