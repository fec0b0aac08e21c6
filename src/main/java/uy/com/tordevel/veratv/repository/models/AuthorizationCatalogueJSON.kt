/*
 * Holds catalogue authorization limits and a validity window; every field is optional and defaults
 * to null.
 */
package uy.com.tordevel.veratv.repository.models

import java.io.Serializable

class AuthorizationCatalogueJSON(
    val limitDevice: Int? = null,
    val reproductionLimit: Int? = null,
    val period: String? = null,
    val validityEnd: String? = null,
    val validityStart: String? = null
) : Serializable
