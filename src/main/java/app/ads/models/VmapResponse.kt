/*
 * Holds a response's ad breaks and its version number as a value type, with equality and hashing
 * over both fields.
 */
package app.ads.models

internal class VmapResponse(val adBreaks: List<AdBreak>, val version: Double) : AdTagResponse {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VmapResponse) return false

        // compareTo makes NaN versions equal and keeps 0.0 apart from -0.0, matching how
        // Double.hashCode treats them.
        if (version.compareTo(other.version) != 0) return false
        if (adBreaks != other.adBreaks) return false

        return true
    }

    override fun hashCode(): Int {
        var result = version.hashCode()
        result = 31 * result + adBreaks.hashCode()
        return result
    }

    override fun toString(): String {
        return "VmapResponse(version=$version, adBreaks=$adBreaks)"
    }
}
