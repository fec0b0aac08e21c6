/*
 * Search type filters, each carrying a Spanish label for display.
 */
package uy.com.tordevel.veratv.repository.models

enum class SearchTypeFilter (val displayName: String) {
    MOVIE("Películas"),
    SERIE("Series"),
    VIDEO("Videos"),
    LIVE("En vivo")
}
