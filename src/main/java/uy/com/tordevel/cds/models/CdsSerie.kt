package uy.com.tordevel.cds.models

import com.google.gson.annotations.SerializedName

// TV series
data class CdsSerie(
    val temporadas: List<CdsTemporada>? = emptyList(),
    @SerializedName("apto_publico_infantil")
    val aptoPublicoInfantil: Int = 0,
    @SerializedName("serie_estudio")
    val serieEstudio: String?,
    @SerializedName("serie_year")
    val serieYear: String?,
    @SerializedName("serie_actores")
    val serieActores: String?,
    @SerializedName("serie_directores")
    val serieDirectores: String?
) : CdsContent()
