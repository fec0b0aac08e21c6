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
)
