/*
 * Holds optional menu-item settings, which the plugin writes under the property names.
 */
package fe.model

import kotlinx.serialization.Serializable

@Serializable
data class FEMenuItemConfig (
    val enabled: Boolean? = null,
    val ubication: String? = null,
    val link: String? = null,
    val iconUrl: String? = null
)
