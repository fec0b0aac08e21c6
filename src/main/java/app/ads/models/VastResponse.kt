/*
 * Holds a version number, an optional list of ads and an ad buffet as one response value, compared
 * and hashed field by field.
 */
package app.ads.models

import app.ads.buffet.AdBuffet

internal class VastResponse(val version: Double, val ads: List<Ad>?, val adBuffet: AdBuffet) :
    AdTagResponse {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VastResponse) return false

        // Double.compareTo treats NaN as equal to NaN and 0.0 as unequal to -0.0, which keeps
        // equals consistent with version.hashCode().
        if (version.compareTo(other.version) != 0) return false
        if (ads != other.ads) return false
        if (adBuffet != other.adBuffet) return false

        return true
    }

    override fun hashCode(): Int {
        var result = version.hashCode()
        // ads may be null; Kotlin's nullable hashCode then gives 0, and equals treats two null
        // lists as equal.
        result = 31 * result + ads.hashCode()
        result = 31 * result + adBuffet.hashCode()
        return result
    }

    override fun toString(): String {
        return "VastResponse(version=$version, ads=$ads, adBuffet=$adBuffet)"
    }
}
