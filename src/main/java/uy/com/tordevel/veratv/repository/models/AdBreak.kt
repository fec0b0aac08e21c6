/*
 * Pairs an ad tag with a position that defaults to zero.
 */
package uy.com.tordevel.veratv.repository.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdBreak(val tag: AdTag, val position: Int = 0)
