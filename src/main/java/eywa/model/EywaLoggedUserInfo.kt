/*
 * Serializable record for a logged-in user; oid, user and contactName are optional and default to
 * null.
 */
package eywa.model

import kotlinx.serialization.Serializable

@Serializable
data class EywaLoggedUserInfo(
    val oid: String? = null,
    val user: String? = null,
    val contactName: String? = null,
)
