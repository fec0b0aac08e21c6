package uy.com.tordevel.cds.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** <h1>Basic DRM information!</h1>
 *
 * @property [drmConfig]
 * -> 0 unclear, probably multi-drm drmConfig desc
 * @property [drmAssetId]
 * -> Multi-drm media content identifier
 * */
data class Drm(
    @SerializedName("enabled")
    private val enabled: Boolean,
    @SerializedName("drmConfig")
    private val drmConfig: String? = null,
    @SerializedName("drmAssetId")
    private val drmAssetId: String? = null,
    @SerializedName("upFrontToken")
    private val _upFrontToken: String? = null,
    @SerializedName("licenseServers")
    private val _licenseServers: LicenseServers? = null
) : Serializable {

    /**
     * Read-only view of the private field Gson fills from "upFrontToken"; null when the JSON omits
     * it.
     */
    val upfrontToken
        get() = _upFrontToken

    /**
     * Null when "licenseServers" is absent. LicenseServers and LicenseServer are also
     * Serializable, so a Drm serializes whole.
     */
    val licenServers
        get() = _licenseServers

}
