/*
 * Gson model of one playback option, read from JSON with Spanish keys.
 */
package uy.com.tordevel.cds.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every property is private, so code outside this class cannot read these fields.
 */
data class AvailableInfo(
        @SerializedName("playbackUrl") private val playbackUrl: UrlInfo? = null,
        @SerializedName("formato") private val format: String? = null,
        @SerializedName("cdn") private val cdn: String? = null,
        @SerializedName("calidad") private val quality: Int = 0
) : Serializable
