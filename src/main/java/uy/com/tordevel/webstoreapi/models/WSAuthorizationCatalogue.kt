/*
 * Gson model for a catalogue item's authorization limits and validity window. Each field maps a
 * Spanish JSON key and stays null when that key is absent.
 */
package uy.com.tordevel.webstoreapi.models

import com.google.gson.annotations.SerializedName

class WSAuthorizationCatalogue {
    @SerializedName("limite_reproducciones")
    val reproductionLimit: Int? = null

    @SerializedName("periodo")
    val period: String? = null

    @SerializedName("vigencia_inicio")
    val validityStart: String? = null

    @SerializedName("vigencia_fin")
    val validityEnd: String? = null

    @SerializedName("limite_dispositivos")
    val limitDevice: Int? = null
}
