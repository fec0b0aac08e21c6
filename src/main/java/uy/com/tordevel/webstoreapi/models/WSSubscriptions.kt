/*
 * Wraps the subscriptions array of the response. The list is null when the key is missing.
 */
package uy.com.tordevel.webstoreapi.models

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class WSSubscriptions(
    @SerializedName("suscripciones")
    val subscriptions: ArrayList<WSSubscription>? = null
)
