/*
 * Serializable order line whose three string fields are optional and default to null.
 */
package eywa.model

import kotlinx.serialization.Serializable

@Serializable
data class EywaOrderItem(
    val productOffering: String? = null,
    val productType: String? = null,
    val serviceId: String? = null,
)
