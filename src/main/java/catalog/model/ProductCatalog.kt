/*
 * Models a product catalog with an optional urn, validity period and list of offers, each
 * defaulting to null. ProductCatalogSerializer reads and writes it and builds instances through
 * the seen-aware constructor.
 */
package catalog.model

import fe.model.SerializerFactory
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable(with = ProductCatalogSerializer::class)
data class ProductCatalog(
  public val urn: String? = null,
  public val validFor: ValidFor? = null,
  public val prodCatalogProdOffer: List<Any>? = null,
) {
  // Used on deserialization: a field whose bit in seen is unset stays null.
  internal constructor(seen: Int, urn: String?, validFor: ValidFor?, prodCatalogProdOffer: List<Any>?) : this(
    if ((seen and 1) == 0) null else urn,
    if ((seen and 2) == 0) null else validFor,
    if ((seen and 4) == 0) null else prodCatalogProdOffer,
  )

  /**
   * Entries 0 and 1 are null because those fields use fixed serializers. Only index 2 is looked
   * up.
   */
  public companion object {
    @JvmField
    public val serializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
      null,
      null,
      lazy(LazyThreadSafetyMode.PUBLICATION, SerializerFactory(19)) as Lazy<KSerializer<*>>,
    )
  }
}
