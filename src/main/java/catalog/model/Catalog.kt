package catalog.model

import kotlinx.serialization.Serializable

/**
 * Unlike its neighbours, this class uses the serializer derived from its declaration. Both fields
 * default to null.
 */
@Serializable
data class Catalog(
  val urn: String? = null,
  val validFor: ValidFor? = null,
) {
  // Used by the deserializer: a field stays null when its bit is unset in seen.
  constructor(seen: Int, urn: String?, validFor: ValidFor?) : this(
    if ((seen and 0x1) == 0) null else urn,
    if ((seen and 0x2) == 0) null else validFor,
  )
}
