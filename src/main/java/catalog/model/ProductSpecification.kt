/*
 * Wraps an optional list of ProductSpecificationType values and uses the serializer generated by
 * the @Serializable plugin.
 */
package catalog.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable
data class ProductSpecification(
        val productSpecificationTypes: List<ProductSpecificationType>? = null

) {
    companion object {
        /**
         * Slot 0 lazily builds a list serializer over ProductSpecificationTypeSerializer.
         */
        val typeSerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(ProductSpecificationTypeSerializer) }
        )
    }
}
