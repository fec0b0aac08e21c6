/*
 * Holds optional messages for each access type plus a button's text and action. The companion
 * array has eight slots, one per property in order, and only the buttonAction slot holds a
 * serializer, built lazily on first use.
 */
package fe.model

import kotlinx.serialization.Serializable

@Serializable
data class FEAuthorizationError(
    val svod: String? = null,
    val tvod: String? = null,
    val fvod: String? = null,
    val sLive: String? = null,
    val tLive: String? = null,
    val fLive: String? = null,
    val buttonText: String? = null,
    val buttonAction: ButtonAction? = null
) {
    companion object {
        @JvmStatic
        val serializers = arrayOf(
            null, null, null,
            null, null, null,
            null, lazy(LazyThreadSafetyMode.PUBLICATION) { ButtonAction.serializer() }
        )
    }
}
