package uy.com.tordevel.cds.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** <h1>Stream sources for the multi-drm broadcasters!</h1>
 *
 * @property [hls] -> 0 Hls stream url info
 * @property [dash] -> 0 Dash stream url info
 * @property [licenseServers] -> 0 License servers by drm system
 *
 * */
data class DrmMulti(
    @SerializedName("hls")
    private val hls: UrlInfo? = null,
    @SerializedName("dash")
    private val _dash: UrlInfo? = null,
    @SerializedName("licenseServers")
    private val licenseServers: LicenseServers? = null
) : Serializable {

    /**
     * Only dash has a public accessor; hls and licenseServers are parsed but stay private. Null
     * when "dash" is absent.
     */
    val dash
        get() = _dash

}
