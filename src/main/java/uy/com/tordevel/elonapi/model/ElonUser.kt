/*
 * Carries a user with optional phone and otp, both null by default.
 */
package uy.com.tordevel.elonapi.model

import com.google.gson.annotations.SerializedName

data class ElonUser(
    @SerializedName("user")
    val user: String,
    val phone: String? = null,
    val otp: String? = null
)
