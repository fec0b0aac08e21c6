package com.bitmovin.player.api.source

import com.bitmovin.player.analytics.internal.configureAnalytics
import com.bitmovin.player.api.analytics.AnalyticsSourceConfig
import com.bitmovin.player.api.event.EventEmitter
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.core.playback.createSource

/** One playable item built from a [SourceConfig]; a player loads it and reports on it through [SourceEvent]s. */
interface Source : EventEmitter<SourceEvent> {
    val config: SourceConfig
    val isActive: Boolean
    val isAttachedToPlayer: Boolean
    val loadingState: LoadingState
    val duration: Double
    val availableAudioTracks: List<AudioTrack>
    val availableSubtitleTracks: List<SubtitleTrack>
    val selectedAudioTrack: AudioTrack?
    val selectedSubtitleTrack: SubtitleTrack?

    fun setAudioTrack(trackId: String)
    fun setSubtitleTrack(trackId: String?)

    companion object {
        /** Creates a source for a player to load, with its analytics metadata when [analyticsSourceConfig] enables it. */
        @JvmStatic
        @JvmOverloads
        fun create(sourceConfig: SourceConfig, analyticsSourceConfig: AnalyticsSourceConfig? = null): Source =
            configureAnalytics(createSource(sourceConfig), analyticsSourceConfig)

        operator fun invoke(sourceConfig: SourceConfig, analyticsSourceConfig: AnalyticsSourceConfig? = null): Source =
            create(sourceConfig, analyticsSourceConfig)
    }
}
