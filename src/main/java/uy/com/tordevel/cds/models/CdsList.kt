package uy.com.tordevel.cds.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * [model] usado para definir una lista de contenidos del CDS
 *
 * @param name es el nombre de la lista
 * @param description es la descripcion de la lista (Si es que posee)
 * @param order el ordenamiento de la lista
 * @param serviceId es el ID del servicio al que pertenece la lista
 * @param createdAt es la fecha en la que fue creada
 * @param updatedAt es la fecha en la que fue actualizada
 * @param contents son los contenidos de la listas del CDS
 */
class CdsList(
    @SerializedName("id")
    var id: Int = -1,  // Id de la lista
    @SerializedName("nombre")
    val name: String?,
    @SerializedName("descripcion")
    val description: String?,
    @SerializedName("ordenamiento")
    val order: String?,
    @SerializedName("id_servicio")
    var serviceId: Int = 0,
    @SerializedName("created_at")
    val createdAt: String? = null,
    @SerializedName("updated_at")
    val updatedAt: String? = null,
    @SerializedName("contenidos")
    var contents: Array<CdsContent>? = arrayOf()
) : Serializable {
    companion object {
        /**
         * Placeholder with id -1, serviceId 0 and an empty contents array; text fields are ""
         * rather than null.
         */
        fun empty() = CdsList(name = "", description = "", order = "")
    }

    /**
     * The contents may be null after deserialization, so both null and an empty array count as no
     * contents.
     */
    fun hasContents(): Boolean {
        return !contents.isNullOrEmpty()
    }
}
