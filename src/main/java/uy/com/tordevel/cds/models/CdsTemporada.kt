/*
 * A season record read from JSON by Gson, holding its episode list in infoCapitulos and the
 * episode order as a raw JSON string in capitulos. getChapters joins the two by episode id and
 * writes the season and episode index into each episode.
 */
package uy.com.tordevel.cds.models

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import java.io.Serializable

data class CdsTemporada(
    val id: Int = 0,
    @SerializedName("id_serie")val idSerie: Int = 0,
    @SerializedName("numero_temporada")val numTemporada: Int = 0,
    @SerializedName("nombre_temporada")val nombreTemporada: String? = null,
    @SerializedName("descripcion_temporada")val descripcionTemporada: String? = null,
    val habilitado: Int = 0,
    @SerializedName("es_visible")val esVisible: Int = 0,
    val destacado: Int = 0,
    val imagen: String? = null,
    @SerializedName("fecha_publicacion_inicio")val fechaPublicacionIni: String? = null,
    @SerializedName("fecha_publicacion_fin")val fechaPublicacionFin: String? = null,
    @SerializedName("info_capitulos")var infoCapitulos: List<CdsVideo>? = emptyList(),
    @SerializedName("capitulos")val capitulos: String? = null,
) : Serializable {

    /**
     * The capitulos string is parsed again on every read. A null or empty string gives an empty
     * list.
     */
    private val chaptersInfo: List<CdsChaptersInfo>
        get() {
            return if (!capitulos.isNullOrEmpty()) {
                val type = object : TypeToken<List<CdsChaptersInfo>>() {}.type
                Gson().fromJson(capitulos, type)
            } else listOf()
        }

    fun getChapters(season: Int): List<CdsVideo> {
        // Parsed once, before walking the chapters
        val chaptersInfo = this.chaptersInfo

        // apply edits the CdsVideo objects in infoCapitulos in place and returns that same list. A
        // null infoCapitulos gives an empty list.
        val list: List<CdsVideo> = infoCapitulos?.apply { this.forEach { content ->
            content.contentSeasonIndex = season
            val info = chaptersInfo.firstOrNull {
                it.id?.toInt() == content.getId() }
            // For example, an entry with id 12 and position 3 sets the episode whose getId() is 12
            // to index 3. An episode with no match, or with a null position, gets 0.
            content.contentEpisodeIndex = info?.position?.toInt() ?: 0
        } } ?: emptyList()

        return list

    }

}
