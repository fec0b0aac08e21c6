/*
 * Decodes the lite configuration from JSON. Absent keys leave each field null, except castEnabled,
 * which defaults to true.
 */
package fe.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("uy.com.tordevel.anteltv.fe.model.FELiteConfig")
data class FELiteConfig(
    val enable: Boolean? = null,
    @SerialName("url_banner") val bannerUrl: String? = null,
    @SerialName("titulo") val title: String? = null,
    @SerialName("url_playback") val playbackUrl: String? = null,
    val castEnabled: Boolean = true
)
