package uy.com.tordevel.cds.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** <h1>Fairplay, Playready and Widevine servers!</h1>
 *
 * Helps to filter DRM servers available streams
 *
 * */
data class LicenseServers(
    @SerializedName("fairplay")
    private val fairplay: LicenseServer? = null,
    @SerializedName("playready")
    private val playready: LicenseServer? = null,
    @SerializedName("widevine")
    private val _widevine: LicenseServer? = null
) : Serializable {

    /**
     * Only Widevine is exposed; fairplay and playready are parsed but private. Null when no
     * "widevine" entry arrives.
     */
    val widevine
        get() = _widevine

}
