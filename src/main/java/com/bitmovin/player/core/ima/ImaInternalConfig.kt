/*
 * Holds IMA-specific settings: two optional callbacks, preferred UI elements and a UI type.
 * Equality, hashing and the string form are written out by hand.
 */
package com.bitmovin.player.core.ima

import com.bitmovin.player.api.advertising.AdsManagerAvailableCallback
import com.bitmovin.player.api.advertising.BeforeInitializationCallback
import com.bitmovin.player.api.advertising.ima.ImaUiType

class ImaInternalConfig(
    val beforeInitializationCallback: BeforeInitializationCallback?,
    val adsManagerAvailableCallback: AdsManagerAvailableCallback?,
    val preferredUiElements: List<*>?,
    val preferredUiType: ImaUiType,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImaInternalConfig) return false

        // Callbacks are compared with their own equals, so two distinct callback objects make
        // configs unequal unless their type overrides equals.
        if (beforeInitializationCallback != other.beforeInitializationCallback) return false
        if (adsManagerAvailableCallback != other.adsManagerAvailableCallback) return false
        // Lists are compared by contents, so equal element lists from different instances still
        // match.
        if (preferredUiElements != other.preferredUiElements) return false
        if (preferredUiType != other.preferredUiType) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields contribute 0 and each step multiplies by 31, which keeps the hash consistent
        // with equals over the same four fields.
        var result = beforeInitializationCallback?.hashCode() ?: 0
        result = 31 * result + (adsManagerAvailableCallback?.hashCode() ?: 0)
        result = 31 * result + (preferredUiElements?.hashCode() ?: 0)
        result = 31 * result + preferredUiType.hashCode()
        return result
    }

    override fun toString(): String {
        // Printed under the label InternalImaConfig, with shortened names for the callback fields.
        return "InternalImaConfig(beforeInitialization=$beforeInitializationCallback" +
            ", onAdsManagerAvailable=$adsManagerAvailableCallback" +
            ", preferredUiElements=$preferredUiElements" +
            ", preferredUiType=$preferredUiType)"
    }
}
