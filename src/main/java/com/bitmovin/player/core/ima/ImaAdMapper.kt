package com.bitmovin.player.core.ima

import com.bitmovin.player.api.advertising.Ad
import com.bitmovin.player.api.advertising.vast.AdSurvey
import com.bitmovin.player.api.advertising.vast.AdSystem
import com.bitmovin.player.api.advertising.vast.Advertiser
import com.bitmovin.player.api.advertising.vast.Creative
import com.bitmovin.player.api.advertising.vast.MediaFileDeliveryType
import com.bitmovin.player.api.advertising.vast.UniversalAdId
import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.core.ad.DefaultLinearAd
import com.bitmovin.player.core.ad.DefaultOverlayAd

/**
 * Interprets the IMA Ad object, so it can be converted to a Bitmovin Ad object.
 *
 * As a brief introduction, Google IMA defines two types of VAST Ads
 *  1. Linear: Ads that play inline with the video content, for example, pre-roll, mid-roll, or post-roll ads.
 *  2. Non-Linear: Ads that overlay or run alongside the video content.
 */
internal fun convertAd(
    ad: com.google.ads.interactivemedia.v3.api.Ad,
    config: SourceConfig?,
    onWarning: (PlayerWarningCode, String) -> Unit,
): Ad {
    return mapAd(ad, config, onWarning)
}

/**
 * Maps the Ad object retrieved from IMA SDK to [DefaultLinearAd] or [DefaultOverlayAd].
 *
 * @param ad The Ad object retrieved from IMA SDK.
 * @param config The configuration of the source.
 * @return The mapped Ad object.
 */
private fun mapAd(
    ad: com.google.ads.interactivemedia.v3.api.Ad,
    config: SourceConfig?,
    onWarning: (PlayerWarningCode, String) -> Unit,
): Ad {
    // isLinear alone decides whether the result is a linear ad or an overlay ad.
    return if (ad.isLinear) {
        mapLinearAd(ad, config, onWarning)
    } else {
        mapNonLinearAd(ad, config, onWarning)
    }
}

/**
 * Maps linear ad details from IMA SDK's Ad object to [DefaultLinearAd] object.
 *
 * [DefaultLinearAd] has the structure required to describe a Linear VAST Ad object,
 * which is the type of [com.google.ads.interactivemedia.v3.api.Ad] we are currently handling.
 *
 * In addition to that, the ad details mapped by [mapAdDetails] are passed as its data.
 */
private fun mapLinearAd(
    ad: com.google.ads.interactivemedia.v3.api.Ad,
    config: SourceConfig?,
    onWarning: (PlayerWarningCode, String) -> Unit,
): DefaultLinearAd {
    return DefaultLinearAd(
        height = ad.vastMediaHeight,
        width = ad.vastMediaWidth,
        duration = ad.duration,
        id = ad.adId,
        skippableAfter = ad.skipTimeOffset.takeIf { it != -1.0 },
        mediaFileUrl = config?.url,
        clickThroughUrl = ad.extractClickThroughUrl(onWarning),
        data = mapAdDetails(ad, config),
        trackingPixel = emptyList(),
    )
}

/**
 * Maps non-linear ad details from IMA SDK's Ad object to [DefaultOverlayAd] object.
 *
 * [DefaultOverlayAd] has the structure required to describe a Non-Linear VAST Ad object,
 * which is the type of [com.google.ads.interactivemedia.v3.api.Ad] we are currently handling.
 */
private fun mapNonLinearAd(
    ad: com.google.ads.interactivemedia.v3.api.Ad,
    config: SourceConfig?,
    onWarning: (PlayerWarningCode, String) -> Unit,
): DefaultOverlayAd {
    return DefaultOverlayAd(
        height = ad.height,
        width = ad.width,
        id = ad.adId,
        mediaFileUrl = config?.url,
        clickThroughUrl = ad.extractClickThroughUrl(onWarning),
        data = mapAdDetails(ad, config),
    )
}

/**
 * Maps [SourceType] to [MediaFileDeliveryType]
 *
 * [MediaFileDeliveryType] can hold values for [MediaFileDeliveryType.Streaming] and [MediaFileDeliveryType.Progressive].
 * [MediaFileDeliveryType] is retrieved from [SourceType] by checking if the given source type corresponds
 * to [SourceType.Progressive] or not.
 */
private fun getDeliveryType(config: SourceConfig): MediaFileDeliveryType {
    return if (config.type == SourceType.Progressive) {
        MediaFileDeliveryType.Progressive
    } else {
        MediaFileDeliveryType.Streaming
    }
}

/**
 * Maps ad details from IMA SDK's Ad object to [DefaultImaAdData] object.
 */
private fun mapAdDetails(ad: com.google.ads.interactivemedia.v3.api.Ad, config: SourceConfig?): DefaultImaAdData {
    return DefaultImaAdData(
        adTitle = ad.title,
        adSystem = AdSystem(ad.adSystem, null),
        mimeType = ad.contentType,
        bitrate = ad.vastMediaBitrate,
        wrapperAdIds = ad.adWrapperIds,
        wrapperAdSystems = ad.adWrapperSystems.mapTo(ArrayList(ad.adWrapperSystems.size)) { AdSystem(it!!, null) },
        wrapperCreativeIds = ad.adWrapperCreativeIds.toList(),
        adDescription = ad.description,
        advertiser = Advertiser(ad.advertiserName, null),
        creative = Creative(
            id = ad.creativeId,
            adId = ad.creativeAdId,
            universalAdId = ad.universalAdIds
                .firstOrNull()
                ?.let {
                    UniversalAdId(
                        adIdRegistry = it.adIdRegistry,
                        adIdValue = it.adIdValue,
                    )
                },
            universalAdIds = ad.universalAdIds.mapTo(ArrayList(ad.universalAdIds.size)) {
                UniversalAdId(
                    adIdRegistry = it.adIdRegistry,
                    adIdValue = it.adIdValue,
                )
            },
        ),
        delivery = config?.let(::getDeliveryType),
        dealId = ad.dealId,
        survey = AdSurvey(ad.surveyUrl, null),
        traffickingParameters = ad.traffickingParameters,
    )
}

/**
 * Extracts the `clickThroughUrl` from the IMA SDK's Ad object using reflection.
 *
 * IMA SDK does not provide a direct accessor for the VAST `clickThroughUrl`,
 * so reflection is used to retrieve this value from the `clickThroughUrl` field
 * within the `Ad` class.
 *
 * @return The `clickThroughUrl` as a String if available, or null (after reporting a warning) if not found.
 */
private fun com.google.ads.interactivemedia.v3.api.Ad.extractClickThroughUrl(
    onWarning: (PlayerWarningCode, String) -> Unit,
): String? {
    return try {
        // getDeclaredField searches only the runtime class itself, not its superclasses. A missing
        // field, an access failure, a null value or a non-String value all throw. Each of these
        // lands in the catch, reports a warning and returns null.
        this::class.java.getDeclaredField("clickThroughUrl").apply {
            isAccessible = true
        }[this] as String
    } catch (e: Exception) {
        onWarning(
            PlayerWarningCode.AdvertisingGeneral,
            "Couldn't extract `clickThroughUrl` for IMA ad.",
        )
        null
    }
}
