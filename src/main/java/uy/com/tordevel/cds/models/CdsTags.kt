package uy.com.tordevel.cds.models

import T0.i
import T0.l_2

// Tags
@l_2(generateAdapter = true)
data class CdsTags(
    @i(name = "id_etiqueta") val id: Int = 0,
    @i(name = "nombre_etiqueta") val name: String? = null,
    @i(name = "estado_etiqueta") val state: String? = null,
    @i(name = "datos_extra") val extraData: String? = null
)
