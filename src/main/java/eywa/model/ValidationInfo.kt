package eywa.model

import kotlinx.serialization.Serializable

/**
 * All three values are optional, and absent keys decode to null.
 */
@Serializable
data class ValidationInfo(
    val documentValidation: String? = null,
    val tokenValidation: String? = null,
    val userToken: String? = null
)
