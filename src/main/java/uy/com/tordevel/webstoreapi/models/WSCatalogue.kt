/*
 * Gson model pairing a service identifier with its catalogue items. Either field stays null if
 * missing from the JSON.
 */
package uy.com.tordevel.webstoreapi.models

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class WSCatalogue {
    @SerializedName("servicio")
    val serviceId: String? = null

    @SerializedName("itemWS")
    val itemWS: ArrayList<WSCatalogueItem>? = null
}
