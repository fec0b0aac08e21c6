/*
 * Gson model of a named list of banners belonging to a service; serviceId defaults to -1.
 */
package uy.com.tordevel.cds.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CdsBannersList(

    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("id_servicio")
    var serviceId: Int = -1,
    @SerializedName("nombre")
    val name: String?,
    @SerializedName("banners")
    var banners: Array<CdsBanner>? = arrayOf()

) : Serializable {

    /**
     * contentToString lists the array elements and prints "null" when banners is null.
     */
    override fun toString(): String {
        return "CdsBannersList(id=$id, serviceId=$serviceId, name=$name, banners=${banners.contentToString()})"
    }


}
