/*
 * Holds a package's numeric id, its SKU and its name.
 */
package uy.com.tordevel.veratv.repository.models

data class Package(
  val id: Int,
  val sku: String,
  val name: String
)
