package catalog.model

import catalog.ProdSpecType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/** One type of a product specification; ProductSpecificationTypeSerializer reads and writes it. */
@Serializable(with = ProductSpecificationTypeSerializer::class)
data class ProductSpecificationType(
    val code: ProdSpecType? = null,
) {
    companion object {
        // Slot 0 (code) holds ProdSpecType's serializer, built on first use.
        @Suppress("UNCHECKED_CAST")
        val typeSerializers: Array<Lazy<KSerializer<*>>> = arrayOf(
            lazy(LazyThreadSafetyMode.PUBLICATION, ProviderFactory(2)) as Lazy<KSerializer<*>>,
        )
    }
}
