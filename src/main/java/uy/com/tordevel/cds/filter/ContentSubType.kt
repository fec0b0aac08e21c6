/*
 * Content subtypes; lookup compares the stored value exactly, so "PELICULA" gives MOVIE and
 * "MOVIE" gives NONE.
 */
package uy.com.tordevel.cds.filter

enum class ContentSubType(val value: String) {
    MOVIE("PELICULA"),
    OTHER("OTRO"),
    NONE("NONE");

    companion object {
        fun getContentSubTypeByValue(value: String): ContentSubType {
            return ContentSubType.values()
                .find { it.value == value } ?: ContentSubType.NONE
        }
    }
}
