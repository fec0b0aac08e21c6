/*
 * Two sort directions, each keeping its own name as the string in value.
 */
package uy.com.tordevel.cds.filter

enum class Order(val value: String) {
    ASC("ASC"),
    DESC("DESC")
}
