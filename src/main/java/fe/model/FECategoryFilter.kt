package fe.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding goes through FECategoryFilterSerializer. Bit 1 marks title and bit 2 marks categoryId.
 */
@Serializable(with = FECategoryFilterSerializer::class)
data class FECategoryFilter(
  @SerialName("titulo") val title: String? = null,
  @SerialName("id_categoria") val categoryId: String? = null
) {
  // Fields whose bit is unset in seenFields were absent from the input and stay null.
  constructor(seenFields: Int, title: String?, categoryId: String?) : this(
    if ((seenFields and 1) == 0) null else title,
    if ((seenFields and 2) == 0) null else categoryId
  )

  companion object {
  }
}
