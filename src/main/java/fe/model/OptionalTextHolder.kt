package fe.model

import kotlinx.serialization.Serializable

/** A list's per-platform settings: text is its link on that platform; absent reads as null. */
@Serializable
data class OptionalTextHolder(val text: String? = null)
