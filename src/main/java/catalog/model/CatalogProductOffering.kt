package catalog.model

import kotlinx.serialization.Serializable

/**
 * Encoding goes through CatalogProductOfferingSerializer. The seen0 constructor below exists for
 * it.
 */
@Serializable(with = CatalogProductOfferingSerializer::class)
data class CatalogProductOffering(
  val productOffering: ProductOffering? = null,
) {
  // Used by the deserializer: the field stays null when its bit is unset in seen0.
  constructor(
    seen0: Int,
    productOffering: ProductOffering?,
  ) : this(
    if ((seen0 and 0x1) == 0) null else productOffering,
  )
}
