/*
 * Pairs a tag string with the list of CDS contents grouped under it.
 */
package uy.com.tordevel.veratv.repository.models

import uy.com.tordevel.cds.models.CdsContent

data class ContentsByTag(val tag: String, val contents: List<CdsContent>)
