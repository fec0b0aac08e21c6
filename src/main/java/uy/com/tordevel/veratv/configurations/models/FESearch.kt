/*
 * Holds optional search settings for videos and for peliculas, each an FESearchValue, both
 * defaulting to null.
 */
package uy.com.tordevel.veratv.configurations.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FESearch(
    val videos: FESearchValue? = null,
    @Json(name = "peliculas")
    val movies: FESearchValue? = null
)
