/*
 * Serializable request body carrying one required, non-null transaction identifier.
 */
package eywa.model

import kotlinx.serialization.Serializable

@Serializable
data class EywaOrderStatusReqBody(
    val transactionId: String,
)
