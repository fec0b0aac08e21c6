/*
 * Holds mutable interstitial custom attributes: a tracking registry and an optional click-through
 * URL. Equality and hashing cover both fields, and copy() gives the new instance its own tracking
 * registry.
 */
package com.bitmovin.player.core.interstitial4

import com.bitmovin.player.api.advertising.interstitials.InterstitialCustomAttributesMappingRegistry

class DefaultInterstitialCustomAttributesMappingRegistry(
    override val tracking: DefaultInterstitialTrackingRegistry = DefaultInterstitialTrackingRegistry(),
    override var clickThroughUrl: String? = null,
) : InterstitialCustomAttributesMappingRegistry {

    override fun toString(): String {
        val builder = StringBuilder("DefaultInterstitialAttributeMappingRegistry(tracking=").append(tracking)
            .append(", clickThroughUrl=")
        return builder.append(clickThroughUrl).append(')').toString()
    }

    /**
     * tracking.copy() gives the copy its own map, so registering events on the copy leaves this
     * registry unchanged.
     */
    fun copy(): DefaultInterstitialCustomAttributesMappingRegistry =
        DefaultInterstitialCustomAttributesMappingRegistry(tracking.copy(), clickThroughUrl)

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is DefaultInterstitialCustomAttributesMappingRegistry) {
            return false
        }
        // DefaultInterstitialTrackingRegistry does not override equals, so this check passes only
        // when both hold the same tracking instance.
        if (tracking != other.tracking) {
            return false
        }
        if (clickThroughUrl != other.clickThroughUrl) {
            return false
        }
        return true
    }

    /**
     * A null clickThroughUrl adds 0, so the hash is then tracking.hashCode() * 31.
     */
    override fun hashCode(): Int {
        val result = tracking.hashCode() * 31
        return result + (clickThroughUrl?.hashCode() ?: 0)
    }
}
