/*
 * Ad tag URL with a type that defaults to "vast".
 */
package uy.com.tordevel.veratv.repository.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdTag(val url: String,  var type: String = "vast")
