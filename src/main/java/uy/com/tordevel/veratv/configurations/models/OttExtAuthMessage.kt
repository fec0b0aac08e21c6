package uy.com.tordevel.veratv.configurations.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * OTT external authorization message configuration.
 *
 * Configuration API DTO.
 *
 * See [uy.com.tordevel.veratv.configurations.models].
 *
 * @property svodErrorMessage Message for SVOD responseMessages.
 * @property tvodErrorMessage Message for TVOD responseMessages.
 * @property fvodErrorMessage Message for FVOD responseMessages.
 * @property sliveErrorMessage Message for SLIVE responseMessages.
 * @property tliveErrorMessage Message for TLIVE responseMessages.
 * @property fliveErrorMessage Message for FLIVE responseMessages.
 * @property purchaseButtonConfig Purchase button explanation and action.
 */
@JsonClass(generateAdapter = true)
data class OttExtAuthMessage(
    @Json(name = "SVOD")
    val svodErrorMessage: String? = null,
    @Json(name = "TVOD")
    val tvodErrorMessage: String? = null,
    @Json(name = "FVOD")
    val fvodErrorMessage: String? = null,
    @Json(name = "SLIVE")
    val sliveErrorMessage: String? = null,
    @Json(name = "TLIVE")
    val tliveErrorMessage: String? = null,
    @Json(name = "FLIVE")
    val fliveErrorMessage: String? = null,
    @Json(name = "boton")
    val purchaseButtonConfig: PurchaseButtonConfig? = null,
)
