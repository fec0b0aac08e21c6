/*
 * Serializable catalogue flags and order, with every field nullable and defaulting to null.
 */
package uy.com.tordevel.veratv.repository.models

import java.io.Serializable

class WSCatalogueJSON(
    val codeActivate: Boolean? = null,
    val related: Boolean? = null,
    val showInStore: Boolean? = null,
    val showPriceUsd: Boolean? = null,
    val order: Int? = null
)  : Serializable
