/*
 * Holds the top-level front-end configuration. Every property is nullable and defaults to null,
 * and @Json maps each property to its wire key.
 */
package uy.com.tordevel.veratv.configurations.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FEConfig(
    val apps: FEAppsConfig? = null,

    @Json(name = "lista_camaras")
    val camerasList: Int? = null,

    @Json(name = "lista_canales")
    val channelsList: Int? = null,

    @Json(name = "lista_radios")
    val radiosList: Int? = null,

    @Json(name = "fav_videos_list")
    val favoriteVideosId: String? = null,

    @Json(name = "fav_channels_list")
    val favoriteChannelsId: String? = null,

    @Json(name = "fav_radios_list")
    val favoritesRadiosListId: String? = null,


)
