package uy.com.tordevel.cds.models

import com.google.gson.annotations.SerializedName

/**
 * [model] usado para definir los paquetes del CDS
 */
data class CdsPackage(
    @SerializedName("id")
    val id: Int,
    @SerializedName("id_servicio")
    val serviceId: Int,
    @SerializedName("nombre")
    val name: String,
    @SerializedName("descripcion")
    val description: String,
    @SerializedName("eliminado")
    val removed: Int,
    @SerializedName("id_paquete_padre")
    val parentPackageId: Int,
    @SerializedName("publicado")
    val published: Int,
    @SerializedName("habilitado")
    val enabled: Int,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("updated_at")
    val updatedAt: String,
    @SerializedName("sku")
    val sku: String
)
