/*
 * Client configuration keyed by environment, with a fixed commerce id and identity provider;
 * equality and hashing compare all three values.
 */
package app.subscription

import uy.com.tordevel.core.common.config.Environment

class EywaClientConfig(
    val env: Environment
) {
    val commerceId: String
        get() = "urn:tordevel:mdm:system:atv"
    val identityProvider: String
        get() = "LUA"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EywaClientConfig) return false
        return env == other.env &&
            commerceId == other.commerceId &&
            identityProvider == other.identityProvider
    }

    /**
     * Combines the three hashes with multiplier 31, matching equals, so equal configs hash alike.
     */
    override fun hashCode(): Int =
        (env.hashCode() * 31 + commerceId.hashCode()) * 31 + identityProvider.hashCode()

    override fun toString(): String =
        "EywaClientConfig(env=$env, commerceId=$commerceId, identityProvider=$identityProvider)"
}
