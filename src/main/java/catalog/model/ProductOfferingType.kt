package catalog.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The xsiType of a product offering: a bundle of offerings or a single one. */
@Serializable
@SerialName("uy.com.tordevel.catalog.model.OfferingXsiType")
enum class ProductOfferingType {
    BundledProductOffering,
    SimpleProductOffering,
}
