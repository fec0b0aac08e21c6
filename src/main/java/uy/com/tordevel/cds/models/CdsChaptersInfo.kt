/*
 * Gson-mapped chapter id and position, both kept as nullable strings.
 */
package uy.com.tordevel.cds.models

import com.google.gson.annotations.SerializedName

data class CdsChaptersInfo (

        @SerializedName("id_capitulo")
        val id: String? = null,

        @SerializedName("posicion")
        val position: String? = null
)
