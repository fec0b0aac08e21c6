/*
 * Holds six optional access-type strings and an optional FEButton;
 * FEAuthorizationErrorsSerializer, not the plugin default, decides how it is written and read.
 */
package fe.model

import kotlinx.serialization.Serializable

@Serializable(with = FEAuthorizationErrorsSerializer::class)
data class FEAuthorizationErrors(
    val svod: String? = null,
    val tvod: String? = null,
    val fvod: String? = null,
    val sLive: String? = null,
    val tLive: String? = null,
    val fLive: String? = null,
    val button: FEButton? = null
)
