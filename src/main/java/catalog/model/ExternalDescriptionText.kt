/*
 * A single optional text string, null by default, read and written by
 * ExternalDescriptionTextSerializer.
 */
package catalog.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = ExternalDescriptionTextSerializer::class)
data class ExternalDescriptionText(
    @SerialName("text")
    val text: String? = null) {
  public companion object {
  }
}
