package uy.com.tordevel.veratv.configurations.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Purchase button text plus behavior key imported from configuration JSON.
 *
 * Configuration API DTO.
 *
 * See [uy.com.tordevel.veratv.configurations.models].
 *
 * @property message Text displayed on the purchase button.
 * @property flowAction Opaque routing or action key interpreted by the app.
 */
@JsonClass(generateAdapter = true)
data class PurchaseButtonConfig(
    @Json(name = "texto")
    val message: String? = null,
    @Json(name = "accion")
    val flowAction: String? = null,
)
