package app.users.model

import kotlinx.serialization.Serializable

/**
 * The price of a user's product, as the characteristics of its price events. ProductPriceSerializer
 * reads and writes it.
 */
@Serializable(with = ProductPriceSerializer::class)
data class ProductPrice(
    val characteristics: List<PriceEventsCharacteristic>? = null,
)
