package uy.com.tordevel.cds.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** <h1>Fairplay, Playready and Widevine information!</h1>
 *
 * @property [url] -> 0 The DRM server URL
 * @property [certificateUrl]
 * -> 0 License Server URL for certificate(optional)
 * */
data class LicenseServer(
    @SerializedName("url")
    private val _url: String? = null,
    @SerializedName("certificateUrl")
    private val certificateUrl: String? = null
) : Serializable {

    /**
     * Null when the JSON omits "url"; certificateUrl is parsed but has no public accessor.
     */
    val url
        get() = _url

}
