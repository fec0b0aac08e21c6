package uy.com.tordevel.cds.models

import com.squareup.moshi.JsonClass
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Every property is nullable with a default, so a record can be built with no arguments; ids
 * default to 0 and text to empty, while the remaining fields default to null.
 */
@JsonClass(generateAdapter = true)
data class MetadataDetail(
        @SerializedName("id")
        val id: Int? = 0,

        @SerializedName("id_servicio")
        val idService: Int? = 0,

        @SerializedName("clave")
        var key: String? = "",

        @SerializedName("tipo")
        val type: String? = "",

        @SerializedName("tipo_configuracion")
        val typeConfiguration: String? = null,

        @SerializedName("valor_por_defecto")
        var defaultValue: String? = "",

        @SerializedName("requerido")
        val required: Int? = 0,

        @SerializedName("id_contenido_metadata")
        val idContentMetadata: Int? = 0,

        @SerializedName("id_frontend")
        val idFrontend: Int? = null,

        @SerializedName("id_contenido")
        val idContent: Int? = null,

        @SerializedName("id_propiedad")
        val idProperty: Int? = null,

        @SerializedName("propiedad")
        var property: String? = null,

        @SerializedName("created_at")
        val createdAt: Date? = null,

        @SerializedName("updated_at")
        val updatedAt: Date? = null,

        @SerializedName("timeshift")
        val timeshift: Boolean? = false

) {
    companion object {
        // Returns an empty array when the JSON is missing or can't be parsed.
        fun fromJson(json: String): Array<MetadataDetail> {
            return try {
                // Gson reads the SerializedName keys and the dates as CdsContent does.
                val gson = GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create()
                // A null result becomes an empty array too, so callers always get a non-null
                // array.
                gson.fromJson(json, Array<MetadataDetail>::class.java)?: emptyArray()
            } catch (e: Exception) {
                // Any failure, such as malformed JSON or a date in another format, also yields an
                // empty array, so callers cannot tell failure from an empty list.
                emptyArray()
            }
        }
    }
}
