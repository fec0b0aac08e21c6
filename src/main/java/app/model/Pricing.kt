package app.model

/** The VAST Pricing element of an ad: the pricing model, the ISO 4217 currency and the price. */
data class Pricing(
    val model: String?,
    val currency: String?,
    val value: String?,
)
