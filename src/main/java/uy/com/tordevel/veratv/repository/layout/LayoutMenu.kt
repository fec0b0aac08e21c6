/*
 * Wraps the required JSON array "items" of menu entries.
 */
package uy.com.tordevel.veratv.repository.layout

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LayoutMenu(
  val items: List<LayoutMenuItem>
)
