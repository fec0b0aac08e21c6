/*
 * Turns an AdBundle into a DefaultLinearAd. It first picks the linear creative with the most
 * streaming media files. It then ranks that creative's non-flash media files against the bandwidth
 * estimate, and a configured onSelectAdQuality callback can replace the pick. Tracking from the ad
 * and its wrapper chain is gathered, and the ad is built with a random UUID as its id. Missing
 * creatives or media files throw IllegalStateException through error().
 */
package com.bitmovin.player.core.ads2

import app.ads.models.AdBundle
import app.model.AdEntry
import app.model.DeliveryMode
import app.model.LinearCreative
import app.model.MediaFile
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.advertising.LinearAdUiConfig
import com.bitmovin.player.core.ad.DefaultLinearAd
import com.bitmovin.player.core.ad.LinearAdItem
import com.bitmovin.player.core.http.TransferListenerBandwidthMeter
import java.util.UUID
import kotlin.math.abs

internal class LinearAdResolver(
    private val bitmovinAdCallback: BitmovinAdCallback,
    private val bitmovinBandwidthMeter: TransferListenerBandwidthMeter,
    private val playerConfig: PlayerConfig,
) : ComponentFactory {
    override fun create(adBundle: AdBundle): LinearAdItem =
        adBundle.run {
            // Only entries with a non-null linear creative are considered; if none has one, this
            // throws.
            val linearAd = selectLinearAd(ad.ads)
                ?: error("No linear ad found for ad: $adBundle")

            val mediaFile = selectMediaFile(linearAd.mediaFiles)
                ?: error("No supported media file found for ad: $adBundle")

            val wrappers = wrappers
            // The fallback may be null, and then clickThroughUrl is null too.
            val fallbackLinear = linearAd.selectFallbackAd(wrappers)

            // The five tracking lists are joined in this order into one list.
            val trackingPixel = linearAd.parseTrackingEvents(wrappers) +
                ad.parseImpressionUrls(wrappers) +
                ad.parseCompanionResources(wrappers) +
                fallbackLinear.parseAdSources() +
                ad.parseViewabilityTrackers(wrappers)

            // Width and height come from the chosen media file, not the creative; the UI config is
            // always LinearAdUiConfig(true).
            DefaultLinearAd(
                width = mediaFile.width,
                height = mediaFile.height,
                duration = linearAd.duration,
                id = UUID.randomUUID().toString(),
                skippableAfter = linearAd.skipOffset,
                mediaFileUrl = mediaFile.url,
                clickThroughUrl = fallbackLinear?.clickThrough?.url,
                data = DefaultAdData(
                    mediaFile.mimeType,
                    mediaFile.bitrate,
                    mediaFile.minBitrate,
                    mediaFile.maxBitrate,
                ),
                uiConfig = LinearAdUiConfig(true),
                trackingEvents = trackingPixel,
                bitmovinAdCallback = bitmovinAdCallback,
            )
        }

    /**
     * On a tie in streaming count, maxByOrNull keeps the first creative in list order; an empty
     * list gives null.
     */
    private fun selectLinearAd(ads: List<AdEntry>): LinearCreative? {
        val streamingLinearAds = ads.mapNotNull { it.linear }
        // Select the linear creative with the most Streaming media files.
        return streamingLinearAds.maxByOrNull { linearAd ->
            linearAd.mediaFiles.count { it.isStreaming }
        }
    }

    private fun selectMediaFile(mediaFiles: List<MediaFile>): MediaFile? {
        // Files (bitrates in kbps) are compared against 80% of the bandwidth estimate (bps). For
        // example, a 1,000,000 bps estimate gives an 800 kbps threshold.
        val bandwidth = (bitmovinBandwidthMeter.bitrateEstimate * MAX_BITRATE_ESTIMATION_RATIO / 1000).toLong()
        // Mime types are lowercased before checking flashTypes, so case does not matter.
        val supportedMediaFiles = mediaFiles.filterNot { it.mimeType.lowercase() in flashTypes }

        // Booleans sort false before true, so maxWith prefers files whose delivery is Streaming.
        val byPreferDelivery = compareBy<MediaFile> { it.deliveryType == deliveryMode }
        val byBelowBitrateThreshold = byPreferDelivery.thenBy { getMediaFileBitrate(it) <= bandwidth }
        // Among files with equal delivery and threshold side, maxWithOrNull keeps the first one in
        // list order.
        val byClosestBitrate = byBelowBitrateThreshold.thenByDescending { abs(getMediaFileBitrate(it) - bandwidth) }
        // Ranking prefers streaming delivery first, then files at or under the threshold, then the
        // smallest distance to it. With an 800 kbps threshold, 700 beats 900, and 700 beats 500.
        val selectedMediaFile = supportedMediaFiles.maxWithOrNull(byClosestBitrate)

        // The callback gets the supported files and the threshold in kbps, and it is called only
        // if ranking picked a file. If no callback is set, the ranked pick is returned, which can
        // be null.
        return playerConfig.advertisingConfig.bitmovin.onSelectAdQuality
            ?.let { onSelectAdQuality ->
                selectedMediaFile?.let { selected ->
                    onSelectAdQuality.selectMediaFile(
                        mediaFiles = supportedMediaFiles,
                        referenceMediaFile = selected,
                        maxBitrateKbps = bandwidth,
                    )
                }
            }
            ?: selectedMediaFile
    }

    /**
     * This is evaluated on each access, so it reads deliveryMode after initialization even though
     * that property is declared below.
     */
    private val MediaFile.isStreaming get() = deliveryType == deliveryMode

    private val deliveryMode = DeliveryMode.Streaming

    private companion object {
        // Share of the estimated bandwidth that media file bitrates are compared against.
        const val MAX_BITRATE_ESTIMATION_RATIO = 0.8
    }
}
