/*
 * Describes a purchasable catalogue entry with its name, price, image and period text, plus
 * optional authorization and web-store details; any field may be null.
 */
package uy.com.tordevel.veratv.repository.models

import java.io.Serializable

class CatalogueItem(
    val authorizationCatalogue: AuthorizationCatalogueJSON? = null,
    val description: String? = null,
    val name: String? = null,
    val price: String? = null,
    val sku: String? = null,
    val urlImageSmall: String? = null,
    val webStoreCatalogueJSON: WSCatalogueJSON? = null,
    val periodDescription: String? = null
) : Serializable
