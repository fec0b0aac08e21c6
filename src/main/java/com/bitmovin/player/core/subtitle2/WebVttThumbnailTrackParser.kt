package com.bitmovin.player.core.subtitle2

import android.net.Uri
import androidx.media3.common.ParserException
import androidx.media3.extractor.text.CuesWithTiming
import androidx.media3.extractor.text.SubtitleParser
import androidx.media3.extractor.text.webvtt.WebvttParser
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.thumbnail.Thumbnail
import com.bitmovin.player.core.deficiency.SourceDeficiencyService
import com.bitmovin.player.core.source.TimeConverter
import com.bitmovin.player.core.thumbnail.ConfigSource
import com.bitmovin.player.core.thumbnail.ThumbnailLoaderResult
import com.bitmovin.player.core.thumbnail.ThumbnailPlaylist
import com.bitmovin.player.core.thumbnail.InternalThumbnailTrack
import java.net.URI

/**
 * Loads a WebVTT thumbnail track (SourceConfig.thumbnailTrack) and reads its cues with media3's WebVTT parser: each
 * cue's text names an image relative to the track, and a `#xywh=x,y,w,h` fragment the tile of it that shows the cue's
 * time. A track that fails to load or parse is reported as a warning and gives null.
 */
internal class WebVttThumbnailTrackParser(
    private val loader: ConfigSource,
    private val deficiencyService: SourceDeficiencyService,
) {
    suspend fun parse(playlist: ThumbnailPlaylist.WebVttPlaylist): InternalThumbnailTrack? {
        val data = when (val result = loader(playlist.url)) {
            is ThumbnailLoaderResult.Success -> result.data
            is ThumbnailLoaderResult.Failure -> {
                deficiencyService.emitSourceWarning(result.warning)
                return null
            }
        }
        val cues = mutableListOf<CuesWithTiming>()
        try {
            WebvttParser().parse(data, SubtitleParser.OutputOptions.allCues()) { cues += it }
        } catch (e: ParserException) {
            deficiencyService.emitSourceWarning(
                SourceEvent.Warning(SourceWarningCode.ThumbnailParsingFailed, "Could not parse thumbnail track: ${e.message}"),
            )
            return null
        } catch (e: IllegalArgumentException) {
            deficiencyService.emitSourceWarning(
                SourceEvent.Warning(SourceWarningCode.ThumbnailParsingFailed, "Could not parse thumbnail track: ${e.message}"),
            )
            return null
        }
        val thumbnails = cues.mapNotNull { cue ->
            cue.cues.firstOrNull()?.text?.toString()?.trim()?.takeIf { it.isNotEmpty() }?.let { text ->
                createThumbnail(cue, text, URI(playlist.url).resolve(text).toString())
            }
        }
        return InternalThumbnailTrack.SingleQualityThumbnailTrack(thumbnails)
    }

    private fun createThumbnail(cue: CuesWithTiming, text: String, url: String): Thumbnail {
        // Without a spatial fragment the cue shows the whole image, whose size is not known here.
        val tile = url.substringAfter("#xywh=", "").split(",").mapNotNull { it.trim().toIntOrNull() }
        val imageUrl = url.substringBefore("#")
        return Thumbnail(
            TimeConverter.microsToSeconds(cue.startTimeUs),
            TimeConverter.microsToSeconds(cue.endTimeUs),
            tile.getOrElse(0) { 0 },
            tile.getOrElse(1) { 0 },
            tile.getOrElse(2) { 0 },
            tile.getOrElse(3) { 0 },
            Uri.parse(imageUrl),
            text,
        )
    }
}
