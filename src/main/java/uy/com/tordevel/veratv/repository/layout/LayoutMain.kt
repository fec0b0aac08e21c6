/*
 * Holds the required "id_lista_banners" string of a layout, exposed as banners.
 */
package uy.com.tordevel.veratv.repository.layout

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LayoutMain(
  @Json(name = "id_lista_banners")
  val banners: String,
)
