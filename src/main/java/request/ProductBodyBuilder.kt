package request

import kotlinx.serialization.Serializable

/** Collects the fields of a product order body; build() gives the body to send. */
class ProductBodyBuilder {
    var channel: String? = null
    var identifier: String? = null
    var documentType: String? = null
    var documentNumber: String? = null
    var documentCountry: String? = null
    var reference: String? = null

    fun build(): ProductOrderBody =
        ProductOrderBody(channel, identifier, documentType, documentNumber, documentCountry, reference)
}

/** The body of a product order: the sales channel, the product's identifier and the customer's document. */
@Serializable
data class ProductOrderBody(
    val channel: String?,
    val identifier: String?,
    val documentType: String?,
    val documentNumber: String?,
    val documentCountry: String?,
    val reference: String?,
)
