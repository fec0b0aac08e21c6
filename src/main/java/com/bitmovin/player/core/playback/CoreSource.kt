package com.bitmovin.player.core.playback

import com.bitmovin.player.api.buffer.BufferLevel
import com.bitmovin.player.api.buffer.BufferType
import com.bitmovin.player.api.live.SourceLiveConfig
import com.bitmovin.player.api.media.MediaType
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.core.deficiency.DeficiencyService2
import com.bitmovin.player.core.dispatch.EventEmitter
import com.bitmovin.player.core.drm.DrmState
import com.bitmovin.player.core.quality.QualityController
import com.bitmovin.player.core.audio.TrackRules
import com.bitmovin.player.core.timeline.TimelineController

/**
 * Internal view of a Source that gives the player core its controllers, state, timeline and event
 * emitter.
 */
internal interface CoreSource : Source {
    val eventEmitter: EventEmitter
    val id: String
    val sourceState: TrackRules
    fun getQualityController(): QualityController
    val bufferController: DeficiencyService2
    val liveConfig: SourceLiveConfig
    fun getTimeline(): TimelineController
    fun getDrmState(): DrmState
    /**
     * Level of one buffer type for one media type.
     */
    fun getBufferLevel(bufferType: BufferType, mediaType: MediaType): BufferLevel
    fun reset()
    fun isLive(): Boolean
    fun attachListener(listener: SourceListener)
}
