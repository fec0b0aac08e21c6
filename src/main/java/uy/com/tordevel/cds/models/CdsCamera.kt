/*
 * Gson-mapped camera location extending CdsContent: latitude, longitude and display text arrive as
 * nullable strings under Spanish JSON keys, while direction is a nullable Int.
 */
package uy.com.tordevel.cds.models

import com.google.gson.annotations.SerializedName

data class CdsCamera (

    @SerializedName("camara_ubicacion_latitud")
    val locationLat: String? = null,

    @SerializedName("camara_ubicacion_longitud")
    val locationLng: String? = null,

    @SerializedName("camara_ubicacion_display")
    val locationDisplay: String? = null,

    @SerializedName("camara_ubicacion_direccion")
    val locationDirection: Int? = null

) : CdsContent()
