/*
 * Data class wrapping one asset id, so equality compares that id.
 */
package uy.com.tordevel.veratv.dto

data class ContentClaim(val assetId: String)
