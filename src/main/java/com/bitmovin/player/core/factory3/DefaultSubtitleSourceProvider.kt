/*
 * Turns subtitle tracks into pairs of a Format and a MediaSource that can be merged with the main
 * source. A track is kept only when it is a text track with a URL, its configuration can be built,
 * a player renderer handles the format and the parser factory supports it. Tracks that fail the
 * format checks raise an UnsupportedCodecOrFormat source warning, while non-text tracks and tracks
 * without a URL are dropped silently.
 */
package com.bitmovin.player.core.factory3

import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.MediaItem
import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.extractor.text.SubtitleParser

import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.media.TrackType
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.core.deficiency.SourceDeficiencyService
import com.bitmovin.player.core.drm2.ConfigLoadErrorPolicy
import com.bitmovin.player.core.drm2.PlayerApi

internal class DefaultSubtitleSourceProvider(
    private val deficiencyService: SourceDeficiencyService,
    private val exoPlayer: PlayerApi,
    private val subtitleMediaSourceFactoryProvider: SubtitleMediaSourceFactory,
) : SubtitleTrackProcessor {

    override fun process(
        tracks: List<SubtitleTrack>,
        dataSourceFactory: DataSource.Factory,
        subtitleParserFactory: SubtitleParser.Factory,
        non_default_safe: Boolean,
        bitmovinLoadErrorHandlingPolicy: ConfigLoadErrorPolicy,
    ): List<Pair<Format, MediaSource>> = tracks.mapNotNull { track ->
        if (track.type == TrackType.Text && !track.url.isNullOrEmpty()) {
            val subtitleConfig = track.toSubtitleConfiguration()
            // The configuration is null when no mime type is set and none can be derived from the
            // URL, and that case ends in the warning branch below.
            val trackFormat = subtitleConfig?.toFormat()

            // The configuration is never null when a format was built from it.
            if (subtitleConfig != null &&
                trackFormat != null &&
                exoPlayer.canRenderSubtitle(trackFormat) &&
                subtitleParserFactory.supportsFormat(trackFormat)
            ) {
                // When non_default_safe is true, the track is parsed through a progressive source
                // with a subtitle extractor. Otherwise the track goes through SubtitleMediaSource.
                // Both paths apply the same load error policy.
                val mediaSource = if (non_default_safe) {
                    subtitleMediaSourceFactoryProvider.createSubtitleSourceFactory(
                        dataSourceFactory = dataSourceFactory,
                        subtitleFormat = trackFormat,
                        subtitleParserFactory = subtitleParserFactory,
                    )
                        .setLoadErrorHandlingPolicy(bitmovinLoadErrorHandlingPolicy)
                        .createMediaSource(MediaItem.fromUri(subtitleConfig.uri.toString()))
                } else {
                    subtitleMediaSourceFactoryProvider.createDataSourceFactory(dataSourceFactory)
                        .setLoadErrorHandlingPolicy(bitmovinLoadErrorHandlingPolicy)
                        .createMediaSource(subtitleConfig, C.TIME_UNSET)
                }
                // The format is returned beside the source so callers keep the track's metadata.
                Pair(trackFormat, mediaSource)
            } else {
                // The warning carries the track URL so the failing subtitle can be identified, and
                // returning null removes the track from the result.
                deficiencyService.emitSourceWarning(
                    SourceWarningCode.UnsupportedCodecOrFormat,
                    null,
                    track.url,
                )
                null
            }
        } else {
            null
        }
    }

}
