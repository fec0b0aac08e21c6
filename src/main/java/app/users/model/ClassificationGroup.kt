/*
 * Serializable data holder of four nullable strings, with an empty companion.
 */
package app.users.model

import kotlinx.serialization.Serializable

@Serializable
data class ClassificationGroup(
    val urn: String?,
    val name: String?,
    val label: String?,
    val id: String?
) {
  companion object
}
