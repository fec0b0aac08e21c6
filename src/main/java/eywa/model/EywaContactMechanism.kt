/*
 * Serializable pair of optional contact values, mail and phone, defaulting to null.
 */
package eywa.model

import kotlinx.serialization.Serializable

@Serializable
data class EywaContactMechanism(
    val mail: String? = null, val phone: String? = null
)
