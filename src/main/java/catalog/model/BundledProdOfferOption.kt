// throwMissingFieldException is internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package catalog.model

import fe.model.SerializerFactory
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Holds a nullable list of offerings. BundledProdOfferOptionSerializer reads and writes it under
 * the single required element productOffering.
 */
@Serializable(with = BundledProdOfferOptionSerializer::class)
data class BundledProdOfferOption(
  public val productOfferings: List<ProductOffering>?,
) {
  // Used on deserialization: productOffering is required and must have been read.
  internal constructor(seen: Int, productOfferings: List<ProductOffering>?) : this(productOfferings) {
    // Bit 1 of seen is set once element 0 has been read, even as an explicit null. Only a missing
    // key fails here.
    if (1 != (seen and 1)) {
      throwMissingFieldException(seen, 1, BundledProdOfferOptionSerializer.descriptor)
    }
  }

  public companion object {
    @JvmField
    public val serializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
      lazy(LazyThreadSafetyMode.PUBLICATION, SerializerFactory(8)) as Lazy<KSerializer<*>>,
    )
  }
}
