package fe.model

import kotlinx.serialization.Serializable

/**
 * Both fields default to null when they are missing from the input.
 */
@Serializable
data class FEButton(
  val text: String? = null,
  val action: ButtonAction? = null
)
