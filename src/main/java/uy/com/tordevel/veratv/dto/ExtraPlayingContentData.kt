/*
 * Optional ads and weather text for playing content, both null by default.
 */
package uy.com.tordevel.veratv.dto

import uy.com.tordevel.veratv.repository.models.ContentAds

data class ExtraPlayingContentData(val ads: ContentAds? = null, val weatherInfo: String? = null)
