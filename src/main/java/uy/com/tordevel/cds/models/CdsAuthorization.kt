/*
 * Gson model of an authorization record with a kind, an id and an organization, all nullable.
 */
package uy.com.tordevel.cds.models

import com.google.gson.annotations.SerializedName

data class CdsAuthorization  (
    @SerializedName("tipo")
    val kind: String? = null,
    @SerializedName("id_tipo")
    val id: String? = null,
    @SerializedName("organizacion")
    val organization: String? = null,

) {
    /**
     * Prints the three fields in declaration order.
     */
    override fun toString(): String {
        return "CdsAuthorization(kind=$kind, id=$id, organization=$organization)"
    }
}
