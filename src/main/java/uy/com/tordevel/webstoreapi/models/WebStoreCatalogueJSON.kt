/*
 * Gson model for an item's store-side settings: code activation, country restriction, sort order,
 * store visibility, USD price display, a highlight flag and a callback URL. Every field is
 * nullable, so an absent key reads differently from false or zero.
 */
package uy.com.tordevel.webstoreapi.models

import com.google.gson.annotations.SerializedName

class WebStoreCatalogueJSON {
    @SerializedName("activarCodigo")
    val codeActivate: Boolean? = null

    @SerializedName("restriccionPais")
    val countryRestriction: String? = null

    @SerializedName("orden")
    val order: Int? = null

    @SerializedName("mostrarEnTienda")
    val showInStore: Boolean? = null

    @SerializedName("mostrarPrecioEnDolares")
    val showPriceUsd: Boolean? = null

    @SerializedName("destacado")
    val related: Boolean? = null

    @SerializedName("urlCallBack")
    val urlCallBack: String? = null
}
