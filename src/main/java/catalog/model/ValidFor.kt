/*
 * Holds an optional startDateTime kept as raw text and not parsed into a date type.
 */
package catalog.model

import kotlinx.serialization.Serializable

@Serializable
public data class ValidFor(
    public val startDateTime: String? = null,
) {
    public companion object
}
