package com.bitmovin.player.core.buffer

import com.bitmovin.player.api.buffer.BufferLevel
import com.bitmovin.player.api.buffer.BufferType
import com.bitmovin.player.api.media.MediaType

/** Reads the stored buffered ranges of a source again (SourceBufferLevelManager). */
internal interface SegmentPool {
    suspend fun updateBufferLevels()
}

/**
 * The player's position data that one buffer level update reads (SourceBufferLevelManager), in
 * milliseconds as media3 gives them.
 */
internal data class ContentSection(
    val isMultiPeriod: Boolean,
    val bufferedPeriodPosition: Long,
    val windowStart: Long,
    val positionInWindow: Long,
    val isDashLive: Boolean,
)

/**
 * The edges of a source's buffered video and audio ranges, in seconds, or null where they are not
 * known (ExoPlayerBufferLevelProvider).
 */
internal interface MacroPatternProvider {
    /** Where the buffered audio starts. */
    fun getPlaybackStart(activeSourceId: String, exoPlayerInfo: ContentSection): Double?

    /** Where the buffered video starts. */
    fun getPlaybackEnd(activeSourceId: String, exoPlayerInfo: ContentSection): Double?

    /** Where the buffered video ends. */
    fun getForwardDuration(activeSourceId: String, exoPlayerInfo: ContentSection): Double?

    /** Where the buffered audio ends. */
    fun getBackwardDuration(activeSourceId: String, exoPlayerInfo: ContentSection): Double?
}

/** A source's buffer level of one buffer type and media type (LoadControlBufferLevelProvider). */
internal interface UrlExpander {
    fun getLevel(type: BufferType, media: MediaType): BufferLevel
}

/**
 * The buffer positions per track type, in microseconds, that ExoPlayerBufferLevelProvider reads from a source's last
 * composite loader: source2's CompositeLoader, made by its CompositeLoaderFactory, both out of the build (written for
 * the patched media3: stock media3's CompositeSequenceableLoader is final, keeps its loaders private and has no
 * buffer start position).
 */
internal interface LoaderBufferPositions {
    val audioBufferStartPositionUs: Long
    val videoBufferStartPositionUs: Long
    val audioBufferedPositionUs: Long
    val videoBufferedPositionUs: Long
}

/**
 * The last composite loader that a source's media periods were given (CompositeLoaderFactory.lastLoader); with stock
 * media3's loaders there is none, and ExoPlayerBufferLevelProvider reads ExoPlayer's buffered position instead.
 */
internal fun interface LastLoaderProvider {
    fun getLastLoader(): LoaderBufferPositions?
}
