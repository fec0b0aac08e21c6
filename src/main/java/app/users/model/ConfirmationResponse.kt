/*
 * Serializable holder of three nullable strings, with an empty companion object.
 */
package app.users.model

import kotlinx.serialization.Serializable

@Serializable
data class ConfirmationResponse(
    val token: String?,
    val confirmationDate: String?,
    val associationRequestId: String?
) {
  companion object
}
