/*
 * JSON model for ad breaks, where enable defaults to false when absent.
 */
package uy.com.tordevel.veratv.repository.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContentAds(
    var enable: Boolean = false,
    val adBreaks: List<AdBreak>
)
