package fe.model

import kotlinx.serialization.Serializable

/**
 * Decoding goes through FESearchContentsSubTypesSerializer. Bit 1 marks movies and bit 2 marks
 * videos.
 */
@Serializable(with = FESearchContentsSubTypesSerializer::class)
data class FESearchContentsSubTypes(val movies: FESearchContentsSubTypesList? = null,
                                    val videos: FESearchContentsSubTypesList? = null) {
  // Fields whose bit is unset in seenFields were absent from the input and stay null.
  constructor(seenFields: Int, movies: FESearchContentsSubTypesList?, videos: FESearchContentsSubTypesList?) : this(
    if ((seenFields and 1) == 0) null else movies,
    if ((seenFields and 2) == 0) null else videos
  )

  companion object {
  }
}
