/*
 * Models a section's access settings read from JSON; every property has a default, so absent keys
 * still build an instance.
 */
package uy.com.tordevel.veratv.repository.layout

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LayoutSectionAccess (
    @param:Json(name = "boton")
    val actionButton: LayoutSectionAccessButton? = null,
    val enable: Boolean = false,
    @param:Json(name = "titulo")
    val title: String? = null,
    @param:Json(name = "paquete")
    val idPackage: String? = null,
    @param:Json(name = "accion")
    val actionMessage: String? = null,
    @param:Json(name = "subtitulo")
    val subtitleMessage: String? = null,
)
