package fe.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

/**
 * Decoding goes through FESearchContentsSubTypesListSerializer. subTypes is the only element, so
 * only bit 1 of seenFields is used.
 */
@Serializable(with = FESearchContentsSubTypesListSerializer::class)
data class FESearchContentsSubTypesList(val subTypes: List<String>? = null) {

  // Fields whose bit is unset in seenFields were absent from the input and stay null.
  constructor(seenFields: Int, subTypes: List<String>?) : this(
    if ((seenFields and 1) == 0) null else subTypes
  )

  companion object {
    // Serializer of subTypes, created on first use.
    val cachedSerializer: Lazy<KSerializer<List<String>>> = lazy(LazyThreadSafetyMode.PUBLICATION) {
      // PUBLICATION mode may build this more than once under contention, but every caller gets the
      // same published instance.
      ListSerializer(String.serializer())
    }
  }
}
