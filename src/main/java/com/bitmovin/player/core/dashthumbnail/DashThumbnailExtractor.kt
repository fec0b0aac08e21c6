/*
 * Picks a thumbnail for a playback time from the image adaptation set of a DASH manifest period.
 * It checks the period index and the time first. It then scores each image representation by its
 * per-tile resolution against the requested one and keeps the closest. Finally it finds the
 * segment covering the time, resolves its URL against a base URL picked by the strategy, and
 * passes the tile and segment data to the factory.
 */
package com.bitmovin.player.core.dashthumbnail

import androidx.media3.common.C
import androidx.media3.common.MimeTypes
import androidx.media3.exoplayer.dash.manifest.DashManifest
import androidx.media3.exoplayer.dash.manifest.Representation.MultiSegmentRepresentation
import com.bitmovin.player.core.dash.BaseUrlRetrievalStrategy
import com.bitmovin.player.core.dashthumbnail.ThumbnailResult.Failure
import com.bitmovin.player.core.dashthumbnail.ThumbnailResult.Success
import com.bitmovin.player.core.source.Resolution
import com.bitmovin.player.core.source.manhattanDistance
import com.bitmovin.player.core.source.TimeConverter
import com.bitmovin.player.core.thumbnail.ThumbnailFactory
import com.bitmovin.player.core.thumbnail.ThumbnailSegmentData
import com.bitmovin.player.core.thumbnail.ThumbnailTileData

internal class DashThumbnailExtractor(private val thumbnailFactory: ThumbnailFactory) {

    @Suppress("LongMethod")
    fun extractThumbnail(
        time: Double,
        requestedResolution: Resolution,
        manifest: DashManifest,
        periodIndex: Int,
        baseUrlRetrievalStrategy: BaseUrlRetrievalStrategy,
    ): ThumbnailResult {
        // An out-of-range index returns Failure before getPeriod is ever called.
        if (periodIndex < 0 || periodIndex >= manifest.periodCount) {
            return Failure("Unable to retrieve DASH image adaptation thumbnail: Invalid period index.")
        }
        val period = manifest.getPeriod(periodIndex)
        // Only the first image adaptation set is used. A period without one counts as a success
        // with no thumbnail, not as a failure.
        val imageAdaptation = period.adaptationSets.find { it.type == C.TRACK_TYPE_IMAGE }
            ?: return Success(null) // No image adaptation available in this period, so we don't have a thumbnail.
        val representations = imageAdaptation.representations
            .mapNotNull { it as? MultiSegmentRepresentation }
            // Filter the representations that are not images.
            .filter { MimeTypes.isImage(it.format.containerMimeType) }
        val periodDuration = manifest.getPeriodDurationUs(periodIndex)
        // The period start in seconds is the availability start plus period.startMs, with an unset
        // availability start taken as 0. For example, 1,000,000 ms plus 30,000 ms gives 1,030 s.
        val availabilityStartTime = manifest.availabilityStartTimeMs.takeIf { it != C.TIME_UNSET }
        val periodStartTime = (availabilityStartTime?.let(TimeConverter::millisToSeconds) ?: 0.0) + TimeConverter.millisToSeconds(period.startMs)

        // The check fails for a time before the period start, or past its end when the duration is
        // known.
        if (!time.isWithinPeriod(periodStartTime, periodDuration)) {
            return Failure(
                "Unable to retrieve DASH image adaptation thumbnail: " +
                    "Requested time $time is not within a period."
            )
        }
        // The style is the size of one tile, not of the whole image. A 1600x900 sprite with a 5x5
        // layout gives 320x180, and integer division drops any remainder.
        val styleRepresentations = representations.map { representation ->
            val tileLayout = getTileLayout(representation)
            val style = Resolution(
                width = representation.format.width / tileLayout.first,
                height = representation.format.height / tileLayout.second
            )
            Pair(style, representation)
        }
        // This is null only when no image representation survived the filters. On equal distances
        // the first representation wins.
        val (selectedStyle, selectedRepresentation) = styleRepresentations.minByOrNull { (style, _) ->
            style.manhattanDistance(requestedResolution)
        } ?: return Failure(
            "Unable to retrieve DASH image adaptation thumbnail: " +
                "No valid representation in image adaptation."
        )
        // The offset of the requested time from the period start. Both times pass through
        // secondsToMicros before subtracting.
        val representationRelativeTimeUs =
            TimeConverter.secondsToMicros(time) - TimeConverter.secondsToMicros(periodStartTime)
        // The segment index comes from the period-relative time in microseconds, bounded by the
        // period duration.
        val chunkIndex = selectedRepresentation.getSegmentNum(
            representationRelativeTimeUs,
            periodDuration
        )
        // The segment duration is asked for with an unknown period duration (C.TIME_UNSET).
        val durationInSeconds = TimeConverter.microsToSeconds(
            selectedRepresentation.getDurationUs(chunkIndex, C.TIME_UNSET)
        )
        // The representation's segment time is period-relative, so the period start is added back
        // to make it absolute like the requested time.
        val startTimeInSeconds = periodStartTime +
            TimeConverter.microsToSeconds(selectedRepresentation.getTimeUs(chunkIndex))
        val tileLayout = getTileLayout(selectedRepresentation)
        val segment = selectedRepresentation.getSegmentUrl(chunkIndex)
        val selectedBaseUrl = baseUrlRetrievalStrategy.selectBaseUrl(selectedRepresentation.baseUrls)
        val resolvedUrl = segment.resolveUriString(selectedBaseUrl)
        return Success(
            thumbnailFactory.createThumbnail(
                timeSeconds = time,
                tileData = ThumbnailTileData(
                    resolution = selectedStyle,
                    numberHorizontalTiles = tileLayout.first,
                    numberVerticalTiles = tileLayout.second
                ),
                segmentData = ThumbnailSegmentData(
                    startTime = startTimeInSeconds,
                    duration = durationInSeconds,
                    url = resolvedUrl
                )
            )
        )
    }
}
