/*
 * Holds four optional strings under the keys SVOD, TVOD, SLIVE and TLIVE, plus an optional boton
 * button configuration.
 */
package uy.com.tordevel.veratv.configurations.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property defaults to null, so a key missing from the JSON leaves that property null.
 */
@JsonClass(generateAdapter = true)
data class AuthOrdMessage(
    @Json(name = "SVOD") val svodErrorMessage: String? = null,
    @Json(name = "TVOD") val tvodErrorMessage: String? = null,
    @Json(name = "SLIVE") val sliveErrorMessage: String? = null,
    @Json(name = "TLIVE") val tliveErrorMessage: String? = null,
    @Json(name = "boton") val purchaseButtonConfig: PurchaseButtonConfig? = null,
)
