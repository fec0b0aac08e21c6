package fe.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding goes through FECameraSectionLayoutSerializer, which calls the seenFields constructor.
 * Its bit order must match the descriptor's element order.
 */
@Serializable(with = FECameraSectionLayoutSerializer::class)
data class FECameraSectionLayout(
  @SerialName("lista_camaras") val camerasListId: Int? = null,
  @SerialName("filtros") val filters: FESchemaFilterLayout? = null,
  @SerialName("titulo") val title: String? = null
) {
  // Fields whose bit is unset in seenFields were absent from the input and stay null.
  constructor(seenFields: Int, camerasListId: Int?, filters: FESchemaFilterLayout?, title: String?) : this(
    if ((seenFields and 1) == 0) null else camerasListId,
    if ((seenFields and 2) == 0) null else filters,
    if ((seenFields and 4) == 0) null else title
  )

  companion object {
  }
}
