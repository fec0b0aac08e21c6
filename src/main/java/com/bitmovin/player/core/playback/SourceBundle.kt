package com.bitmovin.player.core.playback

import com.bitmovin.player.api.buffer.BufferApi
import com.bitmovin.player.api.live.SourceLiveConfig
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.core.audio.TrackRules
import com.bitmovin.player.core.deficiency.SourceDeficiencyService
import com.bitmovin.player.core.dispatch.ChangeListener
import com.bitmovin.player.core.factory3.DrmMediaSourceFactory
import com.bitmovin.player.core.source.CompositeCueSchedule
import com.bitmovin.player.core.source2.DrmManagerProvider
import com.bitmovin.player.core.state.SourceStateSource
import com.bitmovin.player.core.thumbnail.ThumbnailProvider
import com.bitmovin.player.core.tracks.TrackSelectionSink

/**
 * The parts of one source that the player builds when the source joins its playlist
 * (SourceRegistry.insertSource). The source reads its state and controllers through them while it is
 * attached (PlayerSource.attachListener); the registry disposes them when the source is removed.
 */
internal interface SourceBundle : Disposable {
    val session: SourceStateSource
    val deficiency: SourceDeficiencyService
    val drmManager: DrmManagerProvider
    val mediaSourceFactory: DrmMediaSourceFactory
    val trackRules: TrackRules
    val cueSchedule: CompositeCueSchedule
    val liveConfig: SourceLiveConfig
    val buffer: BufferApi
    val thumbnails: ThumbnailProvider
    val trackSelection: TrackSelectionSink

    /** Builds the parts of one source (the playback session's SourceListener.factory). */
    interface Factory {
        fun create(
            sourceId: String,
            eventEmitter: ChangeListener,
            liveConfig: SourceLiveConfig,
            sourceConfig: SourceConfig,
        ): Builder
    }

    interface Builder {
        fun build(): SourceBundle
    }
}

/** The registry's name for a source's parts. */
internal typealias SourceComponent = SourceBundle
