/*
 * Wraps each entry of the countries map as a Country; all() returns them sorted by label.
 */
package uy.com.tordevel.core.common.model

class Country(val code: String, val label: String) {
    companion object {
        fun all() = countries.map {
            Country(it.key, it.value)
        }.sortedBy {
            it.label
        }
    }
}
