/*
 * Three session kinds, each carrying its Spanish string in value.
 */
package uy.com.tordevel.cds.enums

enum class TypeOfSession(val value: String){
    USER("usuario"),
    APPLICATION("aplicacion"),
    ANONYMOUS("anonima")
}
