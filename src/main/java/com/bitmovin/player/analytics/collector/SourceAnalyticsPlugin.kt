/*
 * Holds a source's analytics metadata and forwards it to the player collector the source is
 * currently attached to. setCollector pushes the current metadata to a new collector before
 * storing it. Setting customData updates the stored metadata and forwards the value if a collector
 * is set. On each load event, a warning is emitted when no collector is set but metadata differs
 * from the default.
 */
package com.bitmovin.player.analytics.collector

import com.bitmovin.analytics.api.CustomData
import com.bitmovin.analytics.api.SourceMetadata
import com.bitmovin.player.api.analytics.SourceAnalyticsApi
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.event.on
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.base.internal.plugin.Plugin
import com.bitmovin.player.core.internal.InternalEventEmitter

class SourceAnalyticsPlugin(
    private val source: Source,
    sourceMetadata: SourceMetadata,
    internalEventEmitter: InternalEventEmitter
) : Plugin, SourceAnalyticsApi {
    private var collector: PlayerAnalyticsCollector? = null

    override var metadata: SourceMetadata = sourceMetadata
        private set
    override var customData: CustomData
        get() = metadata.customData
        set(value) {
            // Replaced with a copy holding the new custom data, so the getter above returns the
            // new value.
            metadata = metadata.copy(customData = value)
            collector?.setCustomData(source, value)
        }

    init {
        internalEventEmitter.on<SourceEvent.Load> { onLoad(internalEventEmitter, it) }
    }

    private fun onLoad(internalEventEmitter: InternalEventEmitter, event: SourceEvent.Load) {
        if (collector == null && metadata != SourceMetadata()) {
            internalEventEmitter.emit(
                SourceEvent.Warning(
                    SourceWarningCode.IncorrectApiUsage,
                    "Source has analytics metadata but the player was created without analytics. No analytics events will be sent."
                )
            )
        }
    }

    fun asSourceAnalyticsApi(): SourceAnalyticsApi {
        return this
    }

    fun setCollector(collector: PlayerAnalyticsCollector?) {
        // Metadata is sent before the field is assigned; passing null sends nothing and clears the
        // collector, so later customData changes are not forwarded.
        collector?.setSourceMetadata(source, metadata)
        this.collector = collector
    }
}
