/*
 * Holds client configuration read from JSON: integer, long and string settings, and a nested
 * FELiteModeConfig under the lite key. Each property is nullable and defaults to null.
 */
package uy.com.tordevel.veratv.configurations.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi looks up an adapter class for this type by name. An absent key leaves its property null,
 * so callers must handle null for every setting.
 */
@JsonClass(generateAdapter = true)
data class FEAppsConfig(
    @Json(name = "banner_onboarding_mobile") val bannerOnboarding: Int? = null,
    @Json(name = "limite_bitrate_ahorro_datos") val bitrateLimit: Long? = null,
    @Json(name = "forzar_actualizacion_version_android") val forceUpdateVersion: String? = null,
    @Json(name = "content_limit") val contentLimit: Int? = null,
    @Json(name = "rango_recordatorio_fin") val endReminderRange: Int? = null,
    @Json(name = "rango_recordatorio_inicio") val starReminderRange: Int? = null,
    @Json(name = "splash_icono") val splashLogo: String? = null,
    @Json(name = "splash_color_gradiente_fondo_inicio") val gradientStart: String? = null,
    @Json(name = "splash_color_gradiente_fondo_fin") val gradientEnd: String? = null,
    @Json(name = "lite") val liteMode: FELiteModeConfig? = null
)
