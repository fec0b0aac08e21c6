/*
 * Gson data class for one subscription, linking an item and an order to a login. Being a data
 * class, it compares by value.
 */
package uy.com.tordevel.webstoreapi.models

import com.google.gson.annotations.SerializedName

data class WSSubscription(
    @SerializedName("itemId")
    val itemId: String? = null,

    @SerializedName("orderId")
    val orderId: String? = null,

    @SerializedName("itemNombre")
    val itemName: String? = null,

    @SerializedName("itemDescripcion")
    val itemDescription: String? = null,

    @SerializedName("login")
    val login: String? = null,
)
