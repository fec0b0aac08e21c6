/*
 * Gson fills the private fields, and the url and drm properties expose them read-only.
 */
package uy.com.tordevel.cds.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UrlInfo(
    @SerializedName("url") private val _url: String? = null,
    @SerializedName("drm") private val _drm: Drm? = null
): Serializable {
    val url: String?
        get() = _url

    val drm: Drm?
        get() = _drm
}
