package catalog.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The role of an external description of a product offering, by its wire code. */
@Serializable
@SerialName("uy.com.tordevel.catalog.model.ExternalDescriptionRole")
enum class ExternalDescriptionRole {
    @SerialName("titulo") TITLE,
    @SerialName("elem-destacado") FEATURED_ITEM,
    @SerialName("resum-destacada") FEATURED_SUMMARY,
    @SerialName("desc-detallada") DETAILED_DESCRIPTION,
    @SerialName("desc-destacada") FEATURED_DESCRIPTION,
    @SerialName("term-condiciones") TERMS_AND_CONDITIONS,
    @SerialName("info-adicional") ADDITIONAL_INFO,
}
