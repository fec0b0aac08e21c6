/*
 * Holds a title, a banner source, an optional play URL and a cast flag for lite mode.
 */
package uy.com.tordevel.veratv.repository.models

data class LiteModeData(
  val contentTitle: String,
  val bannerSrc: String,
  val contentPlayUrl: String? = null,
  val castEnabled: Boolean
)
