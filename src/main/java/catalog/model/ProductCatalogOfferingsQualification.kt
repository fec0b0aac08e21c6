/*
 * Pairs an optional catalog with an optional list of offering qualifications, both null by
 * default. ProductCatalogOfferingsQualificationSerializer decodes it through the seen-aware
 * constructor.
 */
package catalog.model

import fe.model.SerializerFactory
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable(with = ProductCatalogOfferingsQualificationSerializer::class)
data class ProductCatalogOfferingsQualification(
  public val catalog: Catalog? = null,
  public val offeringsQualification: List<OfferingQualification>? = null,
) {
  // Used on deserialization: a field whose bit in seen is unset stays null.
  internal constructor(seen: Int, catalog: Catalog?, offeringsQualification: List<OfferingQualification>?) : this(
    if ((seen and 1) == 0) null else catalog,
    if ((seen and 2) == 0) null else offeringsQualification,
  )

  /**
   * Only index 1 holds a lazy serializer, for the qualification list. The catalog field is handled
   * by CatalogSerializer directly.
   */
  public companion object {
    @JvmField
    public val serializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
      null,
      lazy(LazyThreadSafetyMode.PUBLICATION, SerializerFactory(20)) as Lazy<KSerializer<*>>,
    )
  }
}
