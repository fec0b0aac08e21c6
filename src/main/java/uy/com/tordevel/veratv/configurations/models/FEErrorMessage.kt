/*
 * Groups per-code messages under upper-case keys. AUTHREQ and PREAUTH share the AuthReqMessage
 * type, and every property defaults to null.
 */
package uy.com.tordevel.veratv.configurations.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FEErrorMessage(
    @Json(name = "AUTHREQ")
    val authReq: AuthReqMessage? = null,

    @Json(name = "PREAUTH")
    val preauth: AuthReqMessage? = null,

    @Json(name = "AUTHORD")
    val authOrd: AuthOrdMessage? = null,

    @Json(name = "OTTEXTAUTH")
    val ottExtAuth: OttExtAuthMessage? = null,

    @Json(name = "REGISTRADO")
    val registered: String? = null
)
