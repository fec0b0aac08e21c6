package uy.com.tordevel.cds.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

// Tags
@JsonClass(generateAdapter = true)
data class CdsTags(
    @Json(name = "id_etiqueta") val id: Int = 0,
    @Json(name = "nombre_etiqueta") val name: String? = null,
    @Json(name = "estado_etiqueta") val state: String? = null,
    @Json(name = "datos_extra") val extraData: String? = null
)
