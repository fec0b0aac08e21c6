package catalog.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a payload missing any key still decodes.
 */
@Serializable
data class CharacteristicSpecValue(
    @SerialName("urn")
    val urn: String? = null,
    @SerialName("id")
    val id: Int? = null,
    @SerialName("code")
    val code: String? = null,
    @SerialName("valueFrom")
    val valueFrom: String? = null,
    @SerialName("valueTo")
    val valueTo: String? = null) {
  public companion object {}
}
