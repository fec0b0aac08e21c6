/*
 * Serializable request body holding one non-null token string, with an empty companion.
 */
package app.users.model

import kotlinx.serialization.Serializable

@Serializable
data class ConfirmationBody(val token: String) {
  companion object
}
