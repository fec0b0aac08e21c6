package uy.com.tordevel.cds.models

import com.google.gson.annotations.SerializedName

// Radio
data class CdsRadio(
    @SerializedName("nombre_programa")
    val programName: String? = null,
    @SerializedName("fecha_hora_inicio")
    val startDate: String? = null,
    @SerializedName("fecha_hora_fin")
    val endDate: String? = null
) : CdsContent()
