/*
 * Holds six optional strings under the keys SVOD, TVOD, FVOD, SLIVE, TLIVE and FLIVE, plus an
 * optional boton button configuration.
 */
package uy.com.tordevel.veratv.configurations.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property defaults to null, so any key absent from the JSON yields null for that property.
 */
@JsonClass(generateAdapter = true)
data class AuthReqMessage(
    @Json(name = "SVOD") val svodErrorMessage: String? = null,
    @Json(name = "TVOD") val tvodErrorMessage: String? = null,
    @Json(name = "FVOD") val fvodErrorMessage: String? = null,
    @Json(name = "SLIVE") val sliveErrorMessage: String? = null,
    @Json(name = "TLIVE") val tliveErrorMessage: String? = null,
    @Json(name = "FLIVE") val fliveErrorMessage: String? = null,
    @Json(name = "boton") val purchaseButtonConfig: PurchaseButtonConfig? = null,
)
