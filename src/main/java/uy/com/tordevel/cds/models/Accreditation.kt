/*
 * Gson-mapped accreditation entry holding a type string and a package id.
 */
package uy.com.tordevel.cds.models

import com.google.gson.annotations.SerializedName

data class Accreditation(
    @SerializedName("tipo") val type: String,
    @SerializedName("id_paquete") val packageId: Int
)
