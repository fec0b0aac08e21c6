/*
 * Serializable pair of nullable start and end date-time strings.
 */
package app.users.model

import kotlinx.serialization.Serializable

@Serializable
data class ValidFor(
    val startDateTime: String?,
    val endDateTime: String?
) {
  companion object
}
