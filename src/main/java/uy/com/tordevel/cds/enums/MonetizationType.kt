/*
 * Seven monetization kinds, and only NONE lacks a matching ConstantApiContent string.
 */
package uy.com.tordevel.cds.enums

enum class MonetizationType {
    SVOD,
    TVOD,
    FVOD,
    TLIVE,
    SLIVE,
    FLIVE,
    NONE
}
