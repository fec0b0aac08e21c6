/*
 * A characteristic value as a string with an optional unit of measure, both null by default. It is
 * read and written by ProductSpecCharacteristicValueSerializer.
 */
package catalog.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = ProductSpecCharacteristicValueSerializer::class)
data class ProductSpecCharacteristicValue(
    @SerialName("unitOfMeasure")
    val unitOfMeasure: String? = null,
    @SerialName("value")
    val value: String? = null) {
  public companion object {
  }
}
