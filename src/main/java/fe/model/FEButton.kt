package fe.model

import kotlinx.serialization.Serializable

/**
 * Both fields default to null when they are missing from the input.
 */
@Serializable(with = FEButtonSerializer::class)
data class FEButton(
  val text: String? = null,
  val action: ButtonAction? = null
) {
  companion object {
    /** One slot per constructor parameter; only action needs a serializer. */
    @JvmStatic
    val childSerializers = arrayOf(null, lazy(LazyThreadSafetyMode.PUBLICATION) { ButtonAction.serializer() })
  }
}
