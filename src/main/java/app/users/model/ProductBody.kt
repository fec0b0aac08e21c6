package app.users.model

import kotlinx.serialization.Serializable

/**
 * The body that adds a product (a mobile line or an internet service) to the user's products: its
 * alias, accreditation level and product id, with the account number and customer id that an
 * internet service also gives.
 */
@Serializable(with = ProductBodySerializer::class)
data class ProductBody(
    val alias: String,
    val accreditationLevel: String,
    val id: String,
    val accountNumber: String? = null,
    val customerId: String? = null,
)
