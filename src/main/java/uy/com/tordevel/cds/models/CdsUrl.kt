/*
 * Holds a playback URL response and chooses which stream to play. It uses the DASH entry under
 * drmMulti when DRM is enabled, and the suggested URL otherwise.
 */
package uy.com.tordevel.cds.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CdsUrl(
    @SerializedName("status")private val status: String? = null,
    @SerializedName("suggested")private val suggested: UrlInfo? = null,
    @SerializedName("drmEnabled")private val drmEnabled: Boolean,
    @SerializedName("drmMulti")private val drmMulti: DrmMulti? = null,
    @SerializedName("available")private val available: Array<AvailableInfo>? = null,
    @SerializedName("message")private val message: String? = null,
    @SerializedName("errorCode")private val errorCode: Int = 0
) : Serializable {

    fun isDRM() : Boolean {
        return drmEnabled
    }

    fun getUrl() : String {
        // Every getter returns an empty string, never null, when any link in its chain is missing.
        return if (isDRM()) drmMulti?.dash?.url ?: "" else  suggested?.url ?: ""
    }

    /**
     * These values come from the same DASH block that getUrl uses for DRM streams.
     */
    fun getWidevineServer() : String {
        return drmMulti?.dash?.drm?.licenServers?.widevine?.url ?: ""
    }

    fun getUpfrontToken() : String {
        return drmMulti?.dash?.drm?.upfrontToken ?: ""
    }

}
