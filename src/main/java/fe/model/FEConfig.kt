package fe.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so each key may be absent from the input.
 */
@Serializable
data class FEConfig(
    @SerialName("apps") val apps: FEAppsConfig? = null,
    @SerialName("fav_channels_list") val favoritesChannelList: String? = null,
    @SerialName("fav_videos_list") val favoritesVideosList: String? = null,
    @SerialName("fav_radios_list") val favoritesRadiosList: String? = null,
    @SerialName("lite") val lite: FELiteConfig? = null
) {
    // Falls back to the top-level lite config when the apps config has none.
    @SerialName("liteConfig")
    val liteConfig: FELiteConfig? = apps?.liteConfig ?: lite

    /**
     * Empty companion, kept so extension functions can be declared on FEConfig.Companion.
     */
    companion object
}
