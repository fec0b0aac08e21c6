/*
 * Declares the ProductOfferingPrice model, a price entry whose nested prices, terms and
 * characteristics are lists, bound to ProductOfferingPriceSerializer. Its bitmask constructor
 * turns unseen fields to null. Its companion keeps one lazily built list serializer per list-typed
 * element, which that serializer reads by element index.
 */
package catalog.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable(with = ProductOfferingPriceSerializer::class)
data class ProductOfferingPrice(
  val `xsiType`: String? = null,
  val urn: String? = null,
  val productOfferingPrice: List<ProductOfferingPrice>? = null,
  val productOfferingTerm: List<ProductOfferingTerm>? = null,
  val price: Price? = null,
  val period: String? = null,
  val maxPeriods: Double? = null,
  val priceType: String? = null,
  val productSpecCharacteristics: List<ProductSpecCharacteristic>? = null,
) {
  // Used by the deserializer: a field whose bit is unset in seen0 stays null.
  constructor(
    seen0: Int,
    xsiType: String?,
    urn: String?,
    productOfferingPrice: List<ProductOfferingPrice>?,
    productOfferingTerm: List<ProductOfferingTerm>?,
    price: Price?,
    period: String?,
    maxPeriods: Double?,
    priceType: String?,
    productSpecCharacteristics: List<ProductSpecCharacteristic>?,
  ) : this(
    if ((seen0 and 0x1) == 0) null else xsiType,
    if ((seen0 and 0x2) == 0) null else urn,
    if ((seen0 and 0x4) == 0) null else productOfferingPrice,
    if ((seen0 and 0x8) == 0) null else productOfferingTerm,
    if ((seen0 and 0x10) == 0) null else price,
    if ((seen0 and 0x20) == 0) null else period,
    if ((seen0 and 0x40) == 0) null else maxPeriods,
    if ((seen0 and 0x80) == 0) null else priceType,
    if ((seen0 and 0x100) == 0) null else productSpecCharacteristics,
  )

  /**
   * lazySerializers has one slot per descriptor element, 9 in all, with a value only at 2, 3 and
   * 8. ProductOfferingPriceSerializer dereferences those three with !!, so these slots must stay
   * non-null.
   */
  companion object {
    @JvmField
    val lazySerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
   /*0*/ null,
   /*1*/ null,
   /*2*/ lazy(LazyThreadSafetyMode.PUBLICATION) {
        // Element 2 is a list of ProductOfferingPrice itself, and the lazy block defers asking for
        // this class's own serializer until first use. PUBLICATION mode lets racing threads each
        // compute a value, but every caller gets the first one stored.
        ListSerializer(ProductOfferingPrice.serializer())
      },
   /*3*/ lazy(LazyThreadSafetyMode.PUBLICATION) {
        ListSerializer(ProductOfferingTermSerializer)
      },
   /*4*/ null,
   /*5*/ null,
   /*6*/ null,
   /*7*/ null,
   /*8*/ lazy(LazyThreadSafetyMode.PUBLICATION) {
        ListSerializer(ProductSpecCharacteristic.serializer())
      }
    )
  }
}
