package fe.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding goes through FERadioSectionLayoutSerializer, which calls the seenFields constructor.
 * Its bit order must match the descriptor's element order.
 */
@Serializable(with = FERadioSectionLayoutSerializer::class)
data class FERadioSectionLayout(
  @SerialName("lista_radios") val radiosListId: Int? = null,
  @SerialName("filtros") val filters: FESchemaFilterLayout? = null,
  @SerialName("titulo") val title: String? = null
) {
  // Fields whose bit is unset in seenFields were absent from the input and stay null.
  constructor(seenFields: Int, radiosListId: Int?, filters: FESchemaFilterLayout?, title: String?) : this(
    if ((seenFields and 1) == 0) null else radiosListId,
    if ((seenFields and 2) == 0) null else filters,
    if ((seenFields and 4) == 0) null else title
  )

  companion object {
  }
}
