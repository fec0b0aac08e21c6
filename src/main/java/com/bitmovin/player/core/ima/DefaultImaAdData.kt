/*
 * Immutable carrier for IMA-specific ad metadata, with every field optional and defaulting to null
 * or empty. Equality and hashing are written by hand around one helper list of all fields except
 * the wrapper ad id array, which is compared separately by content.
 */
package com.bitmovin.player.core.ima

import com.bitmovin.player.api.advertising.ima.ImaAdData
import com.bitmovin.player.api.advertising.vast.AdPricing
import com.bitmovin.player.api.advertising.vast.AdSurvey
import com.bitmovin.player.api.advertising.vast.AdSystem
import com.bitmovin.player.api.advertising.vast.Advertiser
import com.bitmovin.player.api.advertising.vast.Creative
import com.bitmovin.player.api.advertising.vast.MediaFileDeliveryType

/**
 * A data class, yet equality is overridden so that the wrapper ad ids are compared by content.
 * All other properties take part in equality and hashing as usual.
 */
internal data class DefaultImaAdData(
    override val adTitle: String? = null,
    override val adSystem: AdSystem? = null,
    override val wrapperAdIds: Array<String> = emptyArray(),
    override val wrapperAdSystems: List<Any> = emptyList(),
    override val wrapperCreativeIds: List<Any> = emptyList(),
    override val adDescription: String? = null,
    override val advertiser: Advertiser? = null,
    override val apiFramework: String? = null,
    override val creative: Creative? = null,
    override val mediaFileId: String? = null,
    override val delivery: MediaFileDeliveryType? = null,
    override val codec: String? = null,
    override val minSuggestedDuration: Double? = null,
    override val pricing: AdPricing? = null,
    override val survey: AdSurvey? = null,
    override val mimeType: String? = null,
    override val bitrate: Int? = null,
    override val minBitrate: Int? = null,
    override val maxBitrate: Int? = null,
    override val dealId: String? = null,
    override val traffickingParameters: String? = null,
) : ImaAdData {
    // All properties take part in equality and hashing; the wrapper ad ids by content.
    private fun otherFields(): List<Any?> = listOf(
        adTitle, adSystem, wrapperAdSystems, wrapperCreativeIds, adDescription, advertiser,
        apiFramework, creative, mediaFileId, delivery, codec, minSuggestedDuration, pricing,
        survey, mimeType, bitrate, minBitrate, maxBitrate, dealId, traffickingParameters,
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact class check means a subclass, or another ImaAdData implementation with the
        // same values, is never equal.
        if (other == null || javaClass != other.javaClass) return false

        other as DefaultImaAdData

        // A generated data class equals would compare arrays by reference; contentEquals makes
        // arrayOf("a") and a second arrayOf("a") match.
        if (!wrapperAdIds.contentEquals(other.wrapperAdIds)) return false

        // Any property added to the constructor must also be added to otherFields, or both equals
        // and hashCode ignore it.
        return otherFields() == other.otherFields()
    }

    override fun hashCode(): Int {
        // Stays consistent with equals: equal instances have equal array contents and equal field
        // lists, so both hash parts and the result match.
        return 31 * wrapperAdIds.contentHashCode() + otherFields().hashCode()
    }
}
