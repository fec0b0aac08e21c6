/*
 * Holds the top-level layout grouping read from JSON, with Spanish keys mapped to English
 * properties. Some properties hold a list of LayoutSection and others a single one, and all are
 * nullable and null when absent.
 */
package uy.com.tordevel.veratv.repository.layout

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * "suscripcion" is a single section while "suscripciones" is a list, and the two are read
 * independently.
 */
@JsonClass(generateAdapter = true)
data class LayoutSections (
    @param:Json(name = "categorias")
    val categories: List<LayoutSection>? = null,
    @param:Json(name = "perfiles")
    val profiles: List<LayoutSection>? = null,
    @param:Json(name = "series")
    val series: LayoutSection? = null,
    @param:Json(name = "peliculas")
    val movies: LayoutSection? = null,
    @param:Json(name = "kids")
    val kids: LayoutSection? = null,
    @param:Json(name = "suscripcion")
    val subscription: LayoutSection? = null,
    @param:Json(name = "suscripciones")
    val subscriptions: List<LayoutSection>? = null,
    @param:Json(name = "proveedores")
    val providers: List<LayoutSection>? = null,
    @param:Json(name = "evento_especial")
    val specialEvents: LayoutSection? = null
)
