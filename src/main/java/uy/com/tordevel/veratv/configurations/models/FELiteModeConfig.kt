/*
 * Holds optional lite-mode settings from JSON; only title is renamed, from titulo, while the other
 * keys match the property names.
 */
package uy.com.tordevel.veratv.configurations.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FELiteModeConfig(
    val enable: Boolean? = null,
    @Json(name = "titulo")
    val title: String? = null,
    val url_banner: String? = null,
    val url_playback: String? = null
)
