/*
 * Converts VAST inline-ad and wrapper models into the player's tracking events and media-file
 * choices. Error, impression, viewability, tracking and click URLs are gathered from the inline ad
 * and from its wrapper list, and each becomes an AdTrackingEvent subtype; tracking types with no
 * matching event are dropped. Media-file selection turns the models into public MediaFile values,
 * hands them to an OnSelectAdQuality callback, and maps the chosen value back to its model.
 * Progress offsets are read from percentage or hh:mm:ss text.
 */
package com.bitmovin.player.core.ads2

import com.bitmovin.player.api.advertising.vast.AdQualitySelectionContext
import com.bitmovin.player.api.advertising.vast.MediaFile
import com.bitmovin.player.api.advertising.vast.MediaFileDeliveryType
import com.bitmovin.player.api.advertising.vast.OnSelectAdQuality
import com.bitmovin.player.core.ads3.AdOffset
import com.bitmovin.player.core.ads3.AdTrackingEvent
import vastmodel.DeliveryType
import vastmodel.InlineAdModel
import vastmodel.InlineLinearModel
import app.model.ItemsProvider
import vastmodel.MediaFileModel
import vastmodel.TrackingEventModel
import vastmodel.TrackingEventType
import app.model.VideoClicks
import app.model.Wrapper

internal val flashTypes = listOf("video/x-flv")

/**
 * Only whole-number percentages match, and find takes the first match anywhere in the string.
 */
private val percentRegex = Regex("(\\d+)%")
/**
 * Hours, minutes and seconds are integer groups; any fractional seconds after them are not
 * captured.
 */
private val timeRegex = Regex("(\\d+):(\\d+):(\\d+)")

// `bitrate` is optional - if it is missing, fallback to `maxBitrate`
internal fun getMediaFileBitrate(mediaFile: MediaFileModel): Long =
    mediaFile.bitrate?.toLong() ?: mediaFile.maxBitrate?.toLong() ?: Long.MAX_VALUE

/**
 * Copies the model field by field, mapping its delivery type one to one; mediaType is always left
 * null.
 */
private fun MediaFileModel.toMediaFile() =
    MediaFile(
        url = url,
        delivery = when (deliveryType) {
            DeliveryType.Progressive -> MediaFileDeliveryType.Progressive
            DeliveryType.Streaming -> MediaFileDeliveryType.Streaming
        },
        type = mimeType,
        width = width,
        height = height,
        bitrate = bitrate,
        minBitrate = minBitrate,
        maxBitrate = maxBitrate,
        scalable = scalable,
        maintainAspectRatio = maintainAspectRatio,
        codec = codec,
        mediaType = null,
        fileSize = fileSize,
    )

/**
 * Emits the inline ad's error URLs first and then each wrapper's in list order, as Error events
 * without deduplication.
 */
internal fun InlineAdModel.parseImpressionUrls(wrappers: List<Wrapper>): List<AdTrackingEvent.Error> =
    (errors + wrappers.flatMap { it.errors }).map { url ->
        AdTrackingEvent.Error(url = url)
    }

/**
 * Impressions of the inline ad come before the wrappers' impressions; entries using the
 * about:blank placeholder URL are skipped.
 */
internal fun InlineAdModel.parseCompanionResources(wrappers: List<Wrapper>): List<AdTrackingEvent.Impression> =
    (impressions + wrappers.flatMap { it.impressions })
        .filterNot { it.url == "about:blank" }
        .map { impression ->
            AdTrackingEvent.Impression(
                url = impression.url,
                id = impression.id,
            )
        }

/**
 * Unlike the error and impression lists, the wrappers' viewability data comes first here and the
 * inline ad's last; wrappers without it are skipped as null.
 */
internal fun InlineAdModel.parseViewabilityTrackers(
    wrappers: List<Wrapper>,
): List<AdTrackingEvent.ViewableImpression> =
    (wrappers.map { it.viewableImpression } + viewableImpression)
        .filterNotNull()
        .flatMap {
            // Every URL in a group shares the group's id; viewable is true, false or null for the
            // viewable, not-viewable and undetermined lists.
            it.viewables.map { url -> AdTrackingEvent.ViewableImpression(url = url, id = it.id, viewable = true) } +
                it.notViewables.map { url ->
                    AdTrackingEvent.ViewableImpression(
                        url = url,
                        id = it.id,
                        viewable = false,
                    )
                } +
                it.viewUndetermineds.map { url ->
                    AdTrackingEvent.ViewableImpression(
                        url = url,
                        id = it.id,
                        viewable = null,
                    )
                }
        }

// Parses either a percentage ("50%") or a time offset ("hh:mm:ss") into seconds
private fun String.parseOffset(): AdOffset? {
    // This initial value is never returned, because each path either overwrites it or returns
    // null.
    var result: AdOffset = AdOffset.AdOffsetTime(0.0)

    // A percentage is tried first, so "50%" gives a fraction of 0.5 rather than seconds; if
    // neither pattern matches, the function returns null.
    percentRegex
        .find(this)
        ?.let {
            result = AdOffset.AdOffsetFraction(it.groupValues[1].toDouble() / 100.0)
        }
        ?: timeRegex
            .find(this)
            ?.groupValues
            ?.drop(1)
            ?.fold(0.0) { acc, item -> acc * 60 + item.toDouble() }
            ?.let {
                // The fold turns "01:02:03" into 1, then 1*60+2=62, then 62*60+3=3723 seconds.
                result = AdOffset.AdOffsetTime(it)
            }
            ?: return null

    return result
}

/**
 * Maps each supported tracking type to its event carrying the URL; any other type yields null,
 * which callers drop with mapNotNull.
 */
private fun TrackingEventModel.parseMediaElement(): AdTrackingEvent? =
    when (type) {
        TrackingEventType.Mute -> {
            AdTrackingEvent.Mute(url)
        }

        TrackingEventType.Unmute -> {
            AdTrackingEvent.Unmute(url)
        }

        TrackingEventType.Pause -> {
            AdTrackingEvent.Pause(url)
        }

        TrackingEventType.Resume -> {
            AdTrackingEvent.Resume(url)
        }

        TrackingEventType.Rewind -> {
            AdTrackingEvent.Rewind(url)
        }

        TrackingEventType.Skip -> {
            AdTrackingEvent.Skip(url)
        }

        TrackingEventType.Start -> {
            AdTrackingEvent.Start(url)
        }

        TrackingEventType.FirstQuartile -> {
            AdTrackingEvent.FirstQuartile(url)
        }

        TrackingEventType.Midpoint -> {
            AdTrackingEvent.Midpoint(url)
        }

        TrackingEventType.ThirdQuartile -> {
            AdTrackingEvent.ThirdQuartile(url)
        }

        TrackingEventType.Complete -> {
            AdTrackingEvent.Complete(url)
        }

        // A missing offset or one that fails to parse becomes an offset of zero seconds.
        TrackingEventType.Progress -> {
            AdTrackingEvent.Progress(
                url,
                offset?.parseOffset() ?: AdOffset.AdOffsetTime(0.0),
            )
        }

        TrackingEventType.AcceptInvitationLinear -> {
            AdTrackingEvent.AcceptInvitationLinear(url)
        }

        TrackingEventType.TimeSpentViewing -> {
            AdTrackingEvent.TimeSpentViewing(url)
        }

        TrackingEventType.OtherAdInteraction -> {
            AdTrackingEvent.OtherAdInteraction(url)
        }

        else -> null
    }

/**
 * maxBitrateKbps is passed to the callback as its bitrate estimate; the reference model becomes
 * the suggested file.
 */
internal fun OnSelectAdQuality.selectMediaFile(
    mediaFiles: List<MediaFileModel>,
    referenceMediaFile: MediaFileModel,
    maxBitrateKbps: Long,
): MediaFileModel? =
    mediaFiles.associateBy { it.toMediaFile() }.let {
        // Looking up the callback's choice maps it back to its model; a choice that equals no key
        // gives null. If two models convert to equal keys, associateBy keeps only the last one.
        it[
            selectAdQuality(
                context =
                    AdQualitySelectionContext(
                        available = it.keys.toList(),
                        suggested = referenceMediaFile.toMediaFile(),
                        bitrateEstimate = maxBitrateKbps,
                    ),
            ),
        ]
    }

// Falls back to the video clicks of the first linear creative of the wrappers, starting with the last wrapper
internal fun InlineLinearModel.selectFallbackAd(wrappers: List<Wrapper>): VideoClicks? =
    videoClicks
        ?: wrappers.reversed().firstNotNullOfOrNull { wrapper ->
            wrapper.creatives.firstNotNullOfOrNull { it.linear }?.videoClicks
        }

/**
 * The tracking events of the wrappers' linear creatives come first, then the provider's own, and
 * unsupported types are dropped.
 */
internal fun ItemsProvider.parseTrackingEvents(wrappers: List<Wrapper>): List<AdTrackingEvent> =
    (
        wrappers.flatMap { wrapper -> wrapper.creatives.mapNotNull { it.linear } }
            .flatMap { it.trackingEvents } +
            trackingEvents
        )
        .mapNotNull { it.parseMediaElement() }

@Suppress("NestedBlockDepth")
internal fun VideoClicks?.parseAdSources(): List<AdTrackingEvent> =
    if (this != null) {
        // A null receiver gives an empty list; otherwise click-tracking events precede
        // custom-click events, and each keeps its URL and id.
        buildList {
            val clickTrackings =
                this@parseAdSources.clickTrackings
                    .map {
                        AdTrackingEvent.Click(
                            url = it.url,
                            id = it.id,
                        )
                    }

            val customClicks =
                this@parseAdSources.customClicks
                    .map {
                        AdTrackingEvent.CustomClick(
                            url = it.url,
                            id = it.id,
                        )
                    }

            addAll(clickTrackings + customClicks)
        }
    } else {
        listOf()
    }
