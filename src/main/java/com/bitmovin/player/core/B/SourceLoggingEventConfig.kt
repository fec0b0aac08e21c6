/*
 * Maps source event classes to log levels under a fixed tag. Error holds one class and warning
 * holds two. Info covers track, quality, DRM, metadata, load and period events, and debug holds
 * only DownloadFinished.
 */
package com.bitmovin.player.core.B

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.logging.LoggingEventConfig

/**
 * A data object is a singleton whose generated toString gives its name, so each use shares the
 * same lists.
 */
internal data object SourceLoggingEventConfig : LoggingEventConfig {
    private const val TAG = "BitmovinSource"

    override val tag = TAG
    override val errorEvents = listOf(SourceEvent.Error::class)
    /**
     * RetryPlaybackAttempt logs at warning level next to the generic warning, so retries show up
     * without an explicit Warning event.
     */
    override val warningEvents = listOf(
        SourceEvent.Warning::class,
        SourceEvent.RetryPlaybackAttempt::class,
    )
    /**
     * Added, removed and changed events for audio, video and subtitles all log at info, as do the
     * generic Info and the Load and Loaded events.
     */
    override val infoEvents = listOf(
        SourceEvent.AudioDownloadQualityChanged::class,
        SourceEvent.AudioQualitiesChanged::class,
        SourceEvent.AudioQualityAdded::class,
        SourceEvent.AudioQualityChanged::class,
        SourceEvent.AudioQualityRemoved::class,
        SourceEvent.AudioTrackAdded::class,
        SourceEvent.AudioTrackChanged::class,
        SourceEvent.AudioTrackRemoved::class,
        SourceEvent.AudioTracksChanged::class,
        SourceEvent.DrmDataParsed::class,
        SourceEvent.DurationChanged::class,
        SourceEvent.Info::class,
        SourceEvent.Load::class,
        SourceEvent.Loaded::class,
        SourceEvent.MetadataParsed::class,
        SourceEvent.PeriodChanged::class,
        SourceEvent.SubtitleTrackAdded::class,
        SourceEvent.SubtitleTrackChanged::class,
        SourceEvent.SubtitleTrackRemoved::class,
        SourceEvent.SubtitleTracksChanged::class,
        SourceEvent.Unloaded::class,
        SourceEvent.VideoDownloadQualityChanged::class,
        SourceEvent.VideoQualitiesChanged::class,
        SourceEvent.VideoQualityAdded::class,
        SourceEvent.VideoQualityChanged::class,
        SourceEvent.VideoQualityRemoved::class,
    )
    /**
     * Debug holds a single class, so only DownloadFinished logs below info for sources.
     */
    override val debugEvents = listOf(SourceEvent.DownloadFinished::class)
}
