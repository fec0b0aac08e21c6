/*
 * Helpers that build the media sources a player source needs. They create tagged media items,
 * merge accepted subtitle sources into the main source and wrap a source so that each timeline it
 * produces is passed through its SourceOptions. They also build the RTP source factory from the
 * optional Valeria plugin, which must be present on an API level of 24 or higher, and hand it a
 * callback that changes playback speed while keeping the pitch.
 */
package com.bitmovin.player.core.factory3

import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Timeline
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.MergingMediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.extractor.text.SubtitleParser

import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.source.SourceOptions
import com.bitmovin.player.base.internal.util.EnvironmentUtil
import com.bitmovin.player.core.drm2.ConfigLoadErrorPolicy
import com.bitmovin.player.core.drm2.PlayerApi
import com.bitmovin.player.core.exception.UnsupportedStreamTypeException
import com.bitmovin.player.core.playback.CoreSource
import com.bitmovin.player.core.source.MediaUtils
import com.bitmovin.player.core.source.toTaggedMediaItem
import com.bitmovin.player.core.source2.MediaSourceController
import com.bitmovin.player.core.source2.SourceOptionsTimeline
import com.bitmovin.player.core.source2.SourceWrapper
import com.bitmovin.player.valeria.internal.ValeriaFactory

private fun PlayerApi.applyPlaybackSpeed(speed: Float) {
    playbackParameters = PlaybackParameters(
        /* speed = */ speed,
        // The current pitch is kept.
        /* pitch = */ playbackParameters.pitch,
    )
}

/**
 * Sets the playback speed while keeping the current pitch.
 */
fun PlayerApi.setPlaybackSpeed(speed: Float) {
    applyPlaybackSpeed(speed)
}

/**
 * The flag is passed on to SourceOptionsTimeline unchanged, together with the incoming timeline it
 * wraps.
 */
private fun createOptionsTimeline(
    options: SourceOptions,
    isInitialCallAfterPlaylistOperation: Boolean,
    incomingTimeline: Timeline,
): Timeline {
    return SourceOptionsTimeline(
        timeline = incomingTimeline,
        sourceOptions = options,
        isInitialCallAfterPlaylistOperation = isInitialCallAfterPlaylistOperation,
    )
}

internal fun SourceOptions.applyTo(
    isInitialCallAfterPlaylistOperation: Boolean,
    incomingTimeline: Timeline,
) = createOptionsTimeline(this, isInitialCallAfterPlaylistOperation, incomingTimeline)

private fun CoreSource.createPlayerMediaItem(playerConfig: PlayerConfig): MediaItem {
    // Passes the stream keys derived from the source config as drmConfig, along with the player
    // config.
    return toTaggedMediaItem(
        drmConfig = MediaUtils.getStreamKeys(config),
        playerConfig = playerConfig,
    )
}

internal fun CoreSource.createMediaItem(playerConfig: PlayerConfig) =
    createPlayerMediaItem(playerConfig)

private fun mergeMediaSources(source: MediaSource, mediaSources: List<MediaSource>): MediaSource {
    // With no extra sources, the main source is returned as it is rather than wrapped in a merge
    // of one.
    if (mediaSources.isEmpty()) return source
    // The main source comes first, followed by the subtitle sources in the order the processor
    // returned them.
    return MergingMediaSource(source, *mediaSources.toTypedArray())
}

private fun mergeSubtitleSources(
    source: MediaSource,
    subtitleTracks: List<SubtitleTrack>,
    subtitleTrackProcessor: SubtitleTrackProcessor,
    dataSourceFactory: DataSourceFactoryHolder,
    subtitleParserFactory: SubtitleParser.Factory,
    non_default_safe: Boolean,
    bitmovinLoadErrorHandlingPolicy: ConfigLoadErrorPolicy,
): MediaSource {
    // Subtitles load through the holder's data factory, not its manifest factory, and tracks the
    // processor rejects contribute nothing to the merge.
    val result = subtitleTrackProcessor.process(
        tracks = subtitleTracks,
        dataSourceFactory = dataSourceFactory.dataDataSourceFactory,
        subtitleParserFactory = subtitleParserFactory,
        non_default_safe = non_default_safe,
        bitmovinLoadErrorHandlingPolicy = bitmovinLoadErrorHandlingPolicy,
    )
    // Only the MediaSource half of each pair is merged, and the formats are dropped here.
    return mergeMediaSources(source, result.map { it.second })
}

fun buildMergedSource(
    source: MediaSource,
    subtitleTracks: List<SubtitleTrack>,
    subtitleTrackProcessor: SubtitleTrackProcessor,
    dataSourceFactory: DataSourceFactoryHolder,
    subtitleParserFactory: SubtitleParser.Factory,
    non_default_safe: Boolean,
    bitmovinLoadErrorHandlingPolicy: ConfigLoadErrorPolicy,
) = mergeSubtitleSources(
    source = source,
    subtitleTracks = subtitleTracks,
    subtitleTrackProcessor = subtitleTrackProcessor,
    dataSourceFactory = dataSourceFactory,
    subtitleParserFactory = subtitleParserFactory,
    non_default_safe = non_default_safe,
    bitmovinLoadErrorHandlingPolicy = bitmovinLoadErrorHandlingPolicy,
)

internal fun MediaSource.createSourceWrapper(
    mediaSourceController: MediaSourceController,
    config: SourceOptions,
    isInitialCallAfterPlaylistOperation: Boolean,
) = SourceWrapper(
    internalMediaSource = this,
    controller = mediaSourceController,
    sourceOptionsApplier = { timeline -> config.applyTo(isInitialCallAfterPlaylistOperation, timeline) },
)

/**
 * Creates a Valeria [ProgressiveMediaSource.Factory] to play an RTP stream.
 * Throws [UnsupportedStreamTypeException] when the plugin is not available
 * or the SDK API level is lower than 24.
 */
@Throws(UnsupportedStreamTypeException::class)
internal fun createValeriaMediaSourceFactory(bitmovinExoPlayer: PlayerApi): ProgressiveMediaSource.Factory {
    // The plugin check runs before the SDK check, so a missing plugin is reported even on older
    // API levels.
    if (!isValeriaPluginAvailable()) {
        throw UnsupportedStreamTypeException("RTP stream can not be played, required plugin not found.")
    }
    if (EnvironmentUtil.getBuildSdkInt() < 24) {
        throw UnsupportedStreamTypeException(
            "RTP stream can not be played, Valeria plugin requires Android API level 24 or higher.",
        )
    }
    // Speed changes requested by the plugin keep the player's current pitch.
    return ValeriaFactory.getValeriaMediaSourceFactory { speed -> bitmovinExoPlayer.setPlaybackSpeed(speed) }
}

private fun isValeriaPluginAvailable(): Boolean {
    // runCatching catches any Throwable from the lookup, including a missing class, and reports it
    // as unavailable.
    return runCatching {
        Class.forName("com.bitmovin.player.valeria.internal.ValeriaFactory")
    }.isSuccess
}
