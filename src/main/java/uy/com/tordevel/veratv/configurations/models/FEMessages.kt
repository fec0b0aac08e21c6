/*
 * Groups an info section and an errores section parsed from JSON; both are optional and default to
 * null.
 */
package uy.com.tordevel.veratv.configurations.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FEMessages(
    val info: FEInfoMessage? = null,
    @Json(name = "errores")
    val error: FEErrorMessage? = null
)
