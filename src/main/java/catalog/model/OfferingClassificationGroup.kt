/*
 * Describes one classification group by an optional urn, id, name and label, each null when
 * absent.
 */
package catalog.model

import kotlinx.serialization.Serializable

@Serializable
public data class OfferingClassificationGroup(
    public val urn: String? = null,
    public val id: Int? = null,
    public val name: String? = null,
    public val label: String? = null,
) {
    public companion object
}
