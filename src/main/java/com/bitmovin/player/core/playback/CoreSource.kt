/*
 * Declares the internal contract a player source offers beyond the public Source API: an event
 * emitter, a string id, several collaborator objects reached as properties, a live configuration,
 * and operations to read buffer levels per buffer and media type, reset, report whether content is
 * live, and attach a SourceListener.
 */
package com.bitmovin.player.core.playback

import com.bitmovin.player.api.buffer.BufferLevel
import com.bitmovin.player.api.buffer.BufferType
import com.bitmovin.player.api.live.SourceLiveConfig
import com.bitmovin.player.api.media.MediaType
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.core.deficiency.SourceDeficiencyService
import com.bitmovin.player.core.dispatch.ChangeListener
import com.bitmovin.player.core.factory3.DrmMediaSourceFactory
import com.bitmovin.player.core.audio.TrackRules
import com.bitmovin.player.core.source.CompositeCueSchedule
import com.bitmovin.player.core.source2.DrmManagerProvider

internal interface CoreSource : Source {
    val eventEmitter: ChangeListener
    val id: String
    val sourceState: TrackRules
    val qualityController: DrmMediaSourceFactory
    val bufferController: SourceDeficiencyService
    val liveConfig: SourceLiveConfig
    /**
     * Nullable, so callers must handle a source whose timeline is absent.
     */
    val timeline: CompositeCueSchedule?
    val drmState: DrmManagerProvider
    fun getBufferLevel(bufferType: BufferType, mediaType: MediaType): BufferLevel
    fun reset()
    fun isLive(): Boolean
    fun attachListener(listener: SourceListener)
}
