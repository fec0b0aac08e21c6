/*
 * Holds a profile with a nullable id and name, plus a mutable content list and category id.
 */
package uy.com.tordevel.veratv.repository.models

import uy.com.tordevel.cds.models.CdsList

data class Profile(
  val id: Int?,
  val name: String?,
  var contents: CdsList?,
  var categoryId: String?
)
