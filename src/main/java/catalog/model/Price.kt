/*
 * A price made of optional units text and an optional Double amount.
 */
package catalog.model

import kotlinx.serialization.Serializable

@Serializable
public data class Price(
    public val units: String? = null,
    public val amount: Double? = null,
) {
    public companion object
}
