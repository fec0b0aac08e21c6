/*
 * Gson-mapped temperature reading: numeric degrees plus a unit string.
 */
package uy.com.tordevel.veratv.repository.models

import com.google.gson.annotations.SerializedName

data class Temperature(
    @SerializedName("degrees")
    val degrees: Float,

    @SerializedName("unit")
    val unit: String
)
