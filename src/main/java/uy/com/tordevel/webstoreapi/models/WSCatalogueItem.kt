/*
 * Gson model for one catalogue item: display text, a price, four image URLs for different sizes
 * and orientations, and nested authorization and web-store settings blocks. Every field is
 * nullable and defaults to null.
 */
package uy.com.tordevel.webstoreapi.models

import com.google.gson.annotations.SerializedName

class WSCatalogueItem {
    @SerializedName("sku")
    val sku: String? = null

    @SerializedName("nombre")
    val name: String? = null

    @SerializedName("descripcion")
    val description: String? = null

    @SerializedName("descripcionPeriodo")
    val periodDescription: String? = null

    /**
     * Price is kept as the raw JSON string, and nothing here parses it into a number.
     */
    @SerializedName("precio")
    val price: String? = null

    @SerializedName("urlImagenSmall")
    val urlImageSmall: String? = null

    @SerializedName("urlImagen")
    val urlImage: String? = null

    @SerializedName("urlImageLandscape")
    val urlImageLandscape: String? = null

    @SerializedName("urlImagePortrait")
    val urlImagePortrait: String? = null

    @SerializedName("authorizationCatalogoJSON")
    val authorizationCatalogue: WSAuthorizationCatalogue? = null

    @SerializedName("webstoreCatalogoJSON")
    val webStoreCatalogueJSON: WebStoreCatalogueJSON? = null

}
