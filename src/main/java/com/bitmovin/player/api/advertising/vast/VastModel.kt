package com.bitmovin.player.api.advertising.vast

/** The VAST AdSystem element: the ad server's [name] and its [version]. */
data class AdSystem(
    val name: String,
    val version: String?,
)

/** The VAST Advertiser element: the advertiser's [name] and its [id]. */
data class Advertiser(
    val name: String?,
    val id: String?,
)

/** The VAST Survey element: the survey's [uri] and MIME [type]. */
data class AdSurvey(
    val uri: String?,
    val type: String?,
)

/** The VAST UniversalAdId element: the registry that issued the id and the id itself. */
data class UniversalAdId(
    val adIdRegistry: String,
    val adIdValue: String,
)

/** The VAST Creative element: its [id], the [adId] it serves, and its universal ad ids (the first as [universalAdId]). */
data class Creative(
    val id: String?,
    val adId: String?,
    val universalAdId: UniversalAdId?,
    val universalAdIds: List<UniversalAdId>,
)

/** The VAST Pricing element: the price [value], its pricing [model] (CPM, CPC, ...) and [currency]. */
data class AdPricing(
    val value: Double?,
    val model: String?,
    val currency: String?,
)
