/*
 * Pairs one ad with its list of wrappers as a value type, whose equality, hash and text form all
 * use both fields.
 */
package app.ads.models

import app.model.Ad
import app.model.Wrapper

internal class AdBundle(
    val ad: Ad, val wrappers: List<Wrapper>) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdBundle) return false

        if (ad != other.ad) return false
        if (wrappers != other.wrappers) return false

        return true
    }

    override fun hashCode(): Int {
        // Mixes the two field hashes with the multiplier 31, so bundles that are equal under
        // equals also hash equally.
        var result = ad.hashCode()
        result = 31 * result + wrappers.hashCode()
        return result
    }

    override fun toString(): String {
        return "AdBundle(ad=$ad, wrappers=$wrappers)"
    }
}
