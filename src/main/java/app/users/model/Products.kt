package app.users.model

import kotlinx.serialization.Serializable

/** The products of a user, as the users service answers them. */
@Serializable
data class Products(
    val products: List<Product>? = null,
)
