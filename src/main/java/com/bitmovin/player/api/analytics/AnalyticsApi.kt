package com.bitmovin.player.api.analytics

import com.bitmovin.analytics.api.CustomData
import com.bitmovin.analytics.api.SourceMetadata
import com.bitmovin.analytics.api.ssai.SsaiApi
import com.bitmovin.player.analytics.collector.SourceAnalyticsPlugin
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.core.internal.getExtensionPoint

/** The analytics of a player created with analytics enabled (Player.getAnalyticsApi). */
interface AnalyticsApi {
    val impressionId: String
    val userId: String
    val ssai: SsaiApi

    fun sendCustomDataEvent(customData: CustomData)
}

/** The analytics metadata of one source. */
interface SourceAnalyticsApi {
    val metadata: SourceMetadata
    var customData: CustomData

    companion object {
        /** The source's analytics, or null when the source reports none. */
        @JvmStatic
        fun from(source: Source): SourceAnalyticsApi? =
            source.getExtensionPoint().getPlugin(SourceAnalyticsPlugin::class)?.asSourceAnalyticsApi()
    }
}
