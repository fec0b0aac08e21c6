/*
 * Gson-mapped category whose nested videos response is read through helpers that turn missing data
 * into an empty list, order 99 or false.
 */
package uy.com.tordevel.cds.models

import com.google.gson.annotations.SerializedName

data class CdsCategory (

    val id: Int = 0,

    @SerializedName("id_servicio")
    val serviceId: Int = 0,

    @SerializedName("nombre")
    val name: String? = null,

    @SerializedName("descripcion")
    val description: String? = null,

    @SerializedName("imagen")
    val image: String? = null,

    @SerializedName("imagenes")
    val images: String? = null,

    @SerializedName("estado")
    val state: String? = null,

    @SerializedName("datos_extra")
    val extraData: String? = null,

    @SerializedName("id_categoria_padre")
    val parentCategory: Int = 0,

    @SerializedName("orden")
    val order: String? = null,

    @SerializedName("created_at")
    val createdAt: String? = null,

    @SerializedName("updated_at")
    val updatedAt: String? = null,

    @SerializedName("videos")
    val videos: DataResponse<CdsVideo>? = null

) {

    val videosList: List<CdsVideo>
        get() {
            // Copies the response's data into a new list; null videos or null data give an empty
            // ArrayList.
            return videos?.data?.let {
                it.toList()
            } ?: ArrayList()
        }

    fun getIntOrder(): Int {
        // A missing order gives 99; a non-numeric string such as "a" throws NumberFormatException.
        return order?.toInt() ?: 99
    }

    fun hasVideos(): Boolean {
        // Null videos or null data count as size zero, so this is false.
        return (videos?.data?.size ?: 0) != 0
    }

}
