/*
 * Wraps one URL string as a serializable value under a fixed serial name, written as an object
 * with a single url field. Equality and the hash code both depend only on url, so they stay
 * consistent when instances are used in sets or as map keys.
 */
package com.bitmovin.player.core.serializers

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.bitmovin.player.json.serializers.AdItemPropertyUrl")
internal class AdItemPropertyUrl(
    private val url: String,
) {
    override fun toString(): String {
        return "AdItemPropertyUrl(url=" + this.url + ')'
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is AdItemPropertyUrl) {
            return false
        } else {
            if (this.url != other.url) {
                return false
            } else {
                return true
            }
        }
    }

    override fun hashCode(): Int {
        return this.url.hashCode()
    }
}
