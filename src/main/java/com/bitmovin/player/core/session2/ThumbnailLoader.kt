/*
 * Loads thumbnails for an HLS image media playlist by trying its image variants one by one, in
 * order of how close their resolution is to the display size, until one parses. For each variant
 * the playlist bytes are fetched on the main dispatcher through the injected loader, then parsed
 * on the default dispatcher into segments whose preceding tags (gap, duration, tile grid, program
 * date time) apply to the next URI line. The segments become Thumbnail objects through the helpers
 * in ThumbnailUtils, and the first variant that parses becomes an AdaptiveThumbnailTrack. Failed
 * fetches and parses emit source warnings and fall through to the next variant.
 */
package com.bitmovin.player.core.session2

import android.net.Uri
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.common.util.Util
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.thumbnail.Thumbnail
import com.bitmovin.player.core.deficiency.SourceDeficiencyService
import com.bitmovin.player.core.session.PlayerCoroutineScope
import com.bitmovin.player.core.source.AttributeParser
import com.bitmovin.player.core.source.DisplaySizeProvider
import com.bitmovin.player.core.source.Resolution
import com.bitmovin.player.core.source.manhattanDistance
import com.bitmovin.player.core.source.TimeConverter
import com.bitmovin.player.core.source.toUri
import com.bitmovin.player.core.thumbnail.ConfigSource
import com.bitmovin.player.core.thumbnail.ThumbnailLoaderResult
import com.bitmovin.player.core.thumbnail.ThumbnailPlaylist
import com.bitmovin.player.core.thumbnail.InternalThumbnailTrack
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

internal class ThumbnailLoader(
    private val coroutineScope: PlayerCoroutineScope,
    private val loader: ConfigSource,
    private val deficiencyService: SourceDeficiencyService,
    private val hlsManifestParser: AttributeParser,
    private val deviceInformationProvider: DisplaySizeProvider,
) {
    /**
     * First program date time seen for each playlist directory URI, kept for this loader's
     * lifetime, so every later parse of the same directory measures segment start times from one
     * origin; e.g. a stored 1,000,000 ms and a later parse whose first tag reads 1,006,000 ms
     * start that playlist at 6.0 s.
     */
    private var programDateTimes: MutableMap<Uri, Long> = mutableMapOf()

    private suspend fun fetchPlaylist(uri: Uri): Deferred<ByteArray?> =
        withContext(coroutineScope.dispatchers.main) {
            // withContext waits for its child coroutines, so this Deferred has already completed
            // by the time it is returned and the caller's await yields at once.
            async {
                when (val result = loader(uri.toString())) {
                    is ThumbnailLoaderResult.Success -> result.data
                    is ThumbnailLoaderResult.Failure -> {
                        // The warning is reported here and the null result makes loadThumbnails
                        // skip to the next variant.
                        deficiencyService.emitSourceWarning(result.warning)
                        null
                    }
                }
            }
        }

    private suspend fun parsePlaylist(
        uri: Uri,
        resolution: Resolution,
        bytes: ByteArray,
    ): ThumbnailResult {
        return withContext(coroutineScope.dispatchers.default) {
            val input = ParsableByteArray().apply { reset(bytes) }

            // Only leading whitespace is trimmed; a first line that does not begin with #EXTM3U
            // rejects the whole playlist.
            val header = input.readLine()?.trimStart()

            if (header?.startsWith("#EXTM3U") != true) {
                return@withContext ThumbnailResult.Failure(
                    SourceEvent.Warning(
                        SourceWarningCode.UnsupportedCodecOrFormat,
                        "Missing playlist header.",
                    ),
                )
            }

            // Tags accumulate here until a URI line consumes them; the fresh SegmentData created
            // afterwards keeps one segment's tags from leaking into the next.
            var segmentData = SegmentData()
            val segments = mutableListOf<Segment>()
            // Running start of the next segment in seconds, advanced by each segment's duration.
            var startTime = 0.0
            var programDateTime: Long? = null

            while (true) {
                val line = input.readLine()?.trim() ?: break
                when {
                    line.isBlank() -> {
                        // no op
                        continue
                    }

                    line.startsWith("#EXT-X-GAP") -> {
                        segmentData.isGap = true
                        continue
                    }

                    line.startsWith("#EXTINF") -> {
                        segmentData.duration = parseExtInfDuration(line)
                        continue
                    }

                    // A tile line missing RESOLUTION, LAYOUT or DURATION returns Failure.
                    line.startsWith("#EXT-X-TILES") -> {
                        segmentData.tile = try {
                            parseStreamInfo(hlsManifestParser, line)
                        } catch (e: Exception) {
                            return@withContext ThumbnailResult.Failure(
                                SourceEvent.Warning(
                                    SourceWarningCode.UnsupportedCodecOrFormat,
                                    "Malformed tile tag.",
                                ),
                            )
                        }
                    }

                    line.startsWith("#EXT-X-PROGRAM-DATE-TIME") -> {
                        // Only the first date ever seen for this URI becomes the shared origin.
                        if (programDateTimes[uri] == null) {
                            programDateTimes[uri] = Util.parseXsDateTime(line.extractTagValue())
                        }

                        // Only the first date tag in this playlist moves startTime; later date
                        // tags change nothing.
                        if (programDateTime == null) {
                            programDateTime = Util.parseXsDateTime(line.extractTagValue())
                            startTime = TimeConverter.millisToSeconds(programDateTime - (programDateTimes[uri] ?: 0L))
                        }
                    }

                    // Any line not starting with # is a segment URI; e.g. two segments of 10.0 s
                    // with no date tag start at 0.0 and 10.0.
                    !line.startsWith("#") -> {
                        val segment = Segment(startTime, segmentData.duration, segmentData.isGap, line, segmentData.tile)
                        segments.add(segment)
                        startTime += segmentData.duration
                        segmentData = SegmentData()
                    }

                    // Lines after #EXT-X-ENDLIST are not read, and tags not matched above are
                    // ignored.
                    line.startsWith("#EXT-X-ENDLIST") -> break
                }
            }

            val thumbnails = mutableListOf<Thumbnail>()
            // Thumbnails keep playlist order, and gap segments contribute none.
            for (segment in segments) {
                thumbnails.addAll(createSegmentThumbnails(segment, resolution, uri))
            }

            ThumbnailResult.Success(thumbnails)
        }
    }

    suspend fun loadThumbnails(playlist: ThumbnailPlaylist.ImageMediaPlaylist): InternalThumbnailTrack.AdaptiveThumbnailTrack? {
        return withContext(coroutineScope.dispatchers.main) {
            // Variant URIs are resolved against the directory of the multivariant playlist, not
            // against the file itself.
            val baseUri = playlist.baseUri.toUri().getDirectory()
            for (imageStreamInfo in playlist.playlists.sortPlaylists(deviceInformationProvider.displaySize)) {
                val imagePlaylistUri = imageStreamInfo.uri.toUri().resolveUri(baseUri)
                val imagePlaylist = fetchPlaylist(imagePlaylistUri).await() ?: continue
                // The variant's own directory is both the key into programDateTimes and the base
                // for resolving segment URIs.
                val playlistUri = imageStreamInfo.uri.toUri().getDirectory().resolveUri(baseUri)
                when (val thumbnailsLoadingResult = parsePlaylist(playlistUri, imageStreamInfo.resolution, imagePlaylist)) {
                    is ThumbnailResult.Success -> {
                        return@withContext InternalThumbnailTrack.AdaptiveThumbnailTrack(
                            thumbnails = thumbnailsLoadingResult.thumbnails,
                            resolution = imageStreamInfo.resolution,
                        )
                    }

                    is ThumbnailResult.Failure -> deficiencyService.emitSourceWarning(thumbnailsLoadingResult.warning)
                }
            }
            // Reached only when every variant failed to fetch or parse.
            null
        }
    }

    /**
     * Smallest manhattanDistance to the display size comes first; sortedWith is stable, so ties
     * keep their playlist order.
     */
    private fun List<ImageStreamInfo>.sortPlaylists(resolution: Resolution): List<ImageStreamInfo> =
        sortedWith { p1, p2 ->
            compareValues(p1.resolution.manhattanDistance(resolution), p2.resolution.manhattanDistance(resolution))
        }
}
