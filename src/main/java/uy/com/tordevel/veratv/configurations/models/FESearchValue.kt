/*
 * Holds the list read from subtipos and can flatten it into one comma-joined string.
 */
package uy.com.tordevel.veratv.configurations.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FESearchValue(
    @Json(name = "subtipos")
    val subtypes: List<String>? = null
) {
    /**
     * Returns null when subtipos is null; ["a","b"] gives "a,b" with no spaces.
     */
    fun joinSubtypes(): String? {
        return subtypes?.joinToString(separator = ",")
    }
}
