/*
 * A characteristic identified by a code and a nullable list of values. The list is serialized
 * under the singular name productSpecCharacteristicValue. Slot 1 of serializers lazily gets its
 * list serializer from ProviderFactory(0).
 */
package catalog.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = ProductSpecCharacteristicSerializer::class)
data class ProductSpecCharacteristic(
    @SerialName("code")
    val code: String? = null,
    @SerialName("productSpecCharacteristicValue")
    val productSpecCharacteristicValues: List<ProductSpecCharacteristicValue>? = null) {
  public companion object {
    @JvmField
    val serializers: Array<Lazy<Any?>?> = arrayOf(null,
        lazy(LazyThreadSafetyMode.PUBLICATION, ProviderFactory(0)))
  }
}
