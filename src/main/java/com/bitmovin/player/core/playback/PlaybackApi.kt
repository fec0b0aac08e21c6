/*
 * Groups read-only playback state with the calls that change it, so one implementation answers
 * both queries and commands.
 */
package com.bitmovin.player.core.playback

import com.bitmovin.player.api.advertising.AdvertisingApi
import com.bitmovin.player.api.buffer.BufferApi
import com.bitmovin.player.api.live.LowLatencyApi
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.api.vr.VrApi
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.core.wiring.PlaylistApi

/**
 * Extends Disposable and exposes sub-APIs for ads, low latency, buffering and VR alongside
 * playback control.
 */
internal interface PlaybackApi : Disposable {
    val isPlaying: Boolean
    val isStalled: Boolean
    val isPaused: Boolean
    val currentTime: Double
    /**
     * The property timeShift and the function timeShift(offset) share a name; reading gives the
     * current shift, while changing it goes through the function.
     */
    val timeShift: Double
    val maxTimeShift: Double
    val playbackTimeOffsetToAbsoluteTime: Double
    val playbackTimeOffsetToRelativeTime: Double
    /**
     * Boxed Double, named OrNull, so callers must handle a null result before
     * unboxing.
     */
    val durationOrNull: Double?
    val playbackInfo: CoreSource
    /**
     * Control calls return Unit, so none of them reports its outcome directly.
     */
    fun play()
    fun pause()
    fun seek(position: Double)
    fun timeShift(offset: Double)
    fun preload()
    /**
     * Read-only here, so speed changes go only through setPlaybackSpeed.
     */
    val playbackSpeed: Float
    fun setPlaybackSpeed(speed: Float)
    val currentVideoFrameRate: Float
    val advertisingApi: AdvertisingApi
    val lowLatencyApi: LowLatencyApi
    val frameSource: PlaylistApi
    val bufferApi: BufferApi
    /**
     * Nullable, as is audioQuality, so callers must handle there being no quality.
     */
    val videoQuality: VideoQuality?
    fun setMaxSelectableVideoBitrate(bitrate: Int)
    fun setMaxSelectableVideoQualityForViewportSize(width: Int, height: Int)
    val droppedVideoFrames: Int
    fun setFrameAboutToBeRenderedEventEnabled(enabled: Boolean)
    fun stopRemotePlayback()
    val isAd: Boolean
    val audioQuality: AudioQuality?
    val vrApi: VrApi
}
