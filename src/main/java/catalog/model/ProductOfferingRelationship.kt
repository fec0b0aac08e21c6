/*
 * Declares ProductOfferingRelationship, a relationship type string plus a list of
 * OfferContextCharacteristic, serialized by ProductOfferingRelationshipSerializer. Its
 * deserializer constructor takes the bitmask second, between the two fields. The companion holds a
 * lazy list serializer for element 1.
 */
package catalog.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable(with = ProductOfferingRelationshipSerializer::class)
data class ProductOfferingRelationship(
  val typeRelationship: String? = null,
  val contextCharacteristics: List<OfferContextCharacteristic>? = null,
) {
  // Used by the deserializer: a field whose bit is unset in seen0 stays null.
  constructor(
    typeRelationship: String?,
    seen0: Int,
    contextCharacteristics: List<OfferContextCharacteristic>?,
  ) : this(
    if ((seen0 and 0x1) == 0) null else typeRelationship,
    if ((seen0 and 0x2) == 0) null else contextCharacteristics,
  )

  companion object {
    @JvmField
    val lazySerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
   /*0*/ null,
   /*1*/ lazy(LazyThreadSafetyMode.PUBLICATION) {
        ListSerializer(OfferContextCharacteristic.serializer())
      }
    )
  }
}
