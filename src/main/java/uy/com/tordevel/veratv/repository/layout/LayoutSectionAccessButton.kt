/*
 * Button of the access block, with an optional label and action read from the keys "texto" and
 * "accion", both defaulting to null.
 */
package uy.com.tordevel.veratv.repository.layout

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LayoutSectionAccessButton (
    @param:Json(name = "texto")
    val label: String? = null,
    @param:Json(name = "accion")
    val action: String? = null,
)
