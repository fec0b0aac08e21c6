/*
 * Named, linked group of content whose contents list can be replaced.
 */
package uy.com.tordevel.veratv.repository.models

import uy.com.tordevel.cds.models.CdsContent

data class Category(
    val id: Int,
    val link: String,
    val name: String,
    var contents: List<CdsContent>,
)
