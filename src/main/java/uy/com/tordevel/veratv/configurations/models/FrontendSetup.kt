package uy.com.tordevel.veratv.configurations.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import uy.com.tordevel.veratv.repository.layout.LayoutMenu
import uy.com.tordevel.veratv.repository.layout.LayoutSection
import uy.com.tordevel.veratv.repository.layout.LayoutSections

/**
 * Main Frontend Setup model.
 *
 * Configuration API DTO.
 *
 * See [uy.com.tordevel.veratv.configurations.models].
 *
 * @property menu Main menu configuration.
 * @property home Home section configuration.
 * @property sections Named content-section configuration.
 * @property search Search configuration.
 * @property messages Frontend message strings.
 * @property config Technical options for configuration.
 */
@JsonClass(generateAdapter = true)
data class FrontendSetup(
    val menu: LayoutMenu? = null,
    val home: LayoutSection? = null,
    @Json(name = "secciones")
    val sections: LayoutSections? = null,
    @Json(name = "busqueda")
    val search: FESearch? = null,
    @Json(name = "mensajes")
    val messages: FEMessages? = null,
    val config: FEConfig? = null,
)
