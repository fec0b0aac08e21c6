/*
 * Describes one menu entry read from JSON; every field may be absent and defaults to null.
 */
package uy.com.tordevel.veratv.repository.layout

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import util.splitLink

@JsonClass(generateAdapter = true)
data class LayoutMenuItem(
    val id: String? = null,
    val text: String? = null,
    val android: AndroidMenu? = null,
    @Json(name = "link")
    @JvmField val link: String? = null,
    @Json(name = "tipo_seccion")
    @JvmField val cdsSectionType: String? = null,
    @Json(name = "icono")
    @JvmField val imageIconUrl: String? = null
) {
  /**
   * Both values are computed once at construction; a one-piece split gives linkTarget "" but gives
   * linkHead that piece.
   */
  val linkTarget = splitLink(link)?.takeIf { it.size > 1 }?.last() ?: ""
  val linkHead = splitLink(link)?.firstOrNull() ?: ""
}
