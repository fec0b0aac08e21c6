/*
 * Models one layout section read from JSON, with every field optional and defaulting to null. The
 * categories property rebuilds its CategoryItem list from the filters each time it is read.
 */
package uy.com.tordevel.veratv.repository.layout

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import android.os.Bundle

import model.CategoryItem

@JsonClass(generateAdapter = true)
data class LayoutSection(
    @Json(name = "id")
    @JvmField val id: String? = null,
    @Json(name = "id_grupo")
    @JvmField val idGroup: String? = null,
    @Json(name = "titulo")
    @JvmField val title: String? = null,
    @Json(name = "contenido_principal")
    @JvmField val main: LayoutMain? = null,
    @Json(name = "listas")
    @JvmField val lists: List<LayoutList>? = null,
    @Json(name = "filtros")
    @JvmField val filters: Filters? = null,
    @Json(name = "evento")
    @JvmField val eventId: String? = null,
    @Json(name = "control_de_acceso")
    @JvmField val sectionAccess: LayoutSectionAccess? = null
) {
  // Categories take precedence over genres when present; categories without a title are skipped.
  val categories: List<CategoryItem>
    get() = if (!filters?.categories.isNullOrEmpty()) {
      filters?.categories?.mapNotNull { category ->
        category.title?.let { title ->
          val args = Bundle().apply {
            // Each item gets a fresh Bundle holding the category id under "catKey" and, under
            // "proveedor", the first provider, or null when there are none.
            putString("catKey", category.id)
            putString("proveedor",
                filters?.providers?.firstOrNull()
            )
          }
          CategoryItem(title, args)
        }
      } ?: emptyList()
    } else {
      // Genre entries carry no Bundle.
      filters?.genres?.map { CategoryItem(it, null) } ?: emptyList()
    }
}
