/*
 * Serializable data holder of five nullable strings, with an empty companion object.
 */
package app.users.model

import kotlinx.serialization.Serializable

@Serializable
data class Characteristic(
    val name: String?,
    val label: String?,
    val value: String?,
    val type: String?,
    val code: String?
) {
  companion object
}
