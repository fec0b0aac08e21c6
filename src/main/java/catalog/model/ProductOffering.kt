/*
 * Models one product offering with eight optional fields, all null by default. They cover its
 * type, label, prices, descriptions, bundled options, specification and relationships.
 * ProductOfferingSerializer decodes an offering by building a seen mask and calling the internal
 * constructor, which keeps a field only when its bit is set. The companion's lazy serializers
 * cover the fields that lack a fixed serializer.
 */
package catalog.model

import fe.model.SerializerFactory
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable(with = ProductOfferingSerializer::class)
data class ProductOffering(
  public val urn: String? = null,
  public val xsiType: ProductOfferingType? = null,
  public val label: String? = null,
  public val productOfferingPrice: List<Any>? = null,
  public val externalDescription: List<Any>? = null,
  public val bundledProdOfferOptions: List<Any>? = null,
  public val productSpecification: ProductSpecification? = null,
  public val productOfferingRelationship: List<Any>? = null,
) {
  // Used on deserialization: a field whose bit in seen is unset stays null.
  internal constructor(
    seen: Int,
    urn: String?,
    xsiType: ProductOfferingType?,
    label: String?,
    productOfferingPrice: List<Any>?,
    externalDescription: List<Any>?,
    bundledProdOfferOptions: List<Any>?,
    productSpecification: ProductSpecification?,
    productOfferingRelationship: List<Any>?,
  ) : this(
    if ((seen and 1) == 0) null else urn,
    if ((seen and 2) == 0) null else xsiType,
    if ((seen and 4) == 0) null else label,
    if ((seen and 8) == 0) null else productOfferingPrice,
    if ((seen and 16) == 0) null else externalDescription,
    if ((seen and 32) == 0) null else bundledProdOfferOptions,
    if ((seen and 64) == 0) null else productSpecification,
    if ((seen and 128) == 0) null else productOfferingRelationship,
  )

  /**
   * Indexed by field position. Entries 0, 2 and 6 are null because urn, label and
   * productSpecification use StringSerializer or ProductSpecificationSerializer; the other five
   * are created on first use.
   */
  public companion object {
    @JvmField
    public val serializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
      null,
      lazy(LazyThreadSafetyMode.PUBLICATION, SerializerFactory(21)) as Lazy<KSerializer<*>>,
      null,
      lazy(LazyThreadSafetyMode.PUBLICATION, SerializerFactory(22)) as Lazy<KSerializer<*>>,
      lazy(LazyThreadSafetyMode.PUBLICATION, SerializerFactory(23)) as Lazy<KSerializer<*>>,
      lazy(LazyThreadSafetyMode.PUBLICATION, SerializerFactory(24)) as Lazy<KSerializer<*>>,
      null,
      lazy(LazyThreadSafetyMode.PUBLICATION, SerializerFactory(25)) as Lazy<KSerializer<*>>,
    )
  }
}
