/*
 * Holds an optional url for one rendition, null when absent.
 */
package catalog.model

import kotlinx.serialization.Serializable

@Serializable
public data class Rendition(
    public val url: String? = null,
) {
    public companion object
}
