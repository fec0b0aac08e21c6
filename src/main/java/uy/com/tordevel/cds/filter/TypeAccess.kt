/*
 * Two access kinds, each paired with a fixed lowercase text in value.
 */
package uy.com.tordevel.cds.filter

enum class TypeAccess(val value: String) {
    FREE("libre"), REGISTERED("registrado")
}
