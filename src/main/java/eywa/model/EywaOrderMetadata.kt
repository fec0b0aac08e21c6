/*
 * Serializable named boolean flag; the primary constructor defaults both name and value to null.
 */
package eywa.model

import kotlinx.serialization.Serializable

@Serializable
data class EywaOrderMetadata(
    val name: String? = null,
    val value: Boolean? = null,
) {
    // Default entry: "subscription-auto-init" switched on.
    constructor() : this("subscription-auto-init", true)
}
