/*
 * Declares what an IMA-played ad reports about itself. It extends AdData, so it also carries the
 * media MIME type and bitrates, and adds the VAST fields that IMA exposes. The interface only
 * declares values and computes nothing; every field except the wrapper lists can be null.
 */
package com.bitmovin.player.api.advertising.ima

import com.bitmovin.player.api.advertising.AdData
import com.bitmovin.player.api.advertising.vast.AdPricing
import com.bitmovin.player.api.advertising.vast.AdSurvey
import com.bitmovin.player.api.advertising.vast.AdSystem
import com.bitmovin.player.api.advertising.vast.Advertiser
import com.bitmovin.player.api.advertising.vast.Creative
import com.bitmovin.player.api.advertising.vast.MediaFileDeliveryType

/** What IMA tells of an ad it plays (its VAST fields), written from `core.ima.DefaultImaAdData`. */
interface ImaAdData : AdData {
    val adTitle: String?
    val adSystem: AdSystem?
    val wrapperAdIds: Array<String>
    /**
     * Entries here and in wrapperCreativeIds are typed Any, so a reader has to check each
     * element's type before using it.
     */
    val wrapperAdSystems: List<Any>
    val wrapperCreativeIds: List<Any>
    val adDescription: String?
    val advertiser: Advertiser?
    val apiFramework: String?
    val creative: Creative?
    val mediaFileId: String?
    val delivery: MediaFileDeliveryType?
    val codec: String?
    val minSuggestedDuration: Double?
    val pricing: AdPricing?
    val survey: AdSurvey?
    val dealId: String?
    val traffickingParameters: String?
}
