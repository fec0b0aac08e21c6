/*
 * Content states, each with a fixed text; Filter builders send each entry's name, not that text.
 */
package uy.com.tordevel.cds.filter

enum class State(val value: String) {
    ENABLE("HABILITADO"),
    PROVISIONED("APROVISIONADO")
}
