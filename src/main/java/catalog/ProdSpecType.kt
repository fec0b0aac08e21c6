package catalog

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The code of a product specification type. */
@Serializable
@SerialName("uy.com.tordevel.catalog.model.ProdSpecTypeCode")
enum class ProdSpecType {
    @SerialName("plan") PLAN,
    @SerialName("promotion") PROMOTION,
    @SerialName("cupon") COUPON,
}
