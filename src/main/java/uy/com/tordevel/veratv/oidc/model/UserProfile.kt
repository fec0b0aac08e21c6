/*
 * Moshi model of a user profile: the JSON keys phone_number, family_name, nickname and email fill
 * the four fields, and each field falls back to its default when its key is absent.
 */
package uy.com.tordevel.veratv.oidc.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserProfile(
    @Json(name="phone_number")
    val phoneNumber: String = "",
    
    @Json(name="family_name")
    val middleName: String = "",
    
    @Json(name="nickname")
    val name: String = "",
    
    @Json(name="email")
    val email: String = ""
)
