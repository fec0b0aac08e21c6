package catalog.model

import kotlinx.serialization.Serializable

/**
 * Encoding goes through ProductOfferingTermSerializer, which calls the seen0 constructor.
 */
@Serializable(with = ProductOfferingTermSerializer::class)
data class ProductOfferingTerm(
  val urn: String? = null,
) {
  // Used by the deserializer: the field stays null when its bit is unset in seen0.
  constructor(
    seen0: Int,
    urn: String?,
  ) : this(
    if ((seen0 and 0x1) == 0) null else urn,
  )
}
