/*
 * Maps a video record deserialized by Gson from Spanish video_* JSON keys onto a CdsContent
 * subtype, and exposes the video billing id through getBillingId.
 */
package uy.com.tordevel.cds.models

import com.google.gson.annotations.SerializedName

data class CdsVideo(
    @SerializedName("video_actores") val actors: String? = null,
    @SerializedName("video_directores") val directors: String? = null,
    @SerializedName("video_duracion") val length: String? = null,
    @SerializedName("video_duracion_segundos") val length_seconds: Int = 0,
    @SerializedName("video_estudio") val studio: String? = null,
    @SerializedName("video_id_vod") val id_vod: String? = null,
    @SerializedName("video_pais_de_origen") val country: String? = null,
    @SerializedName("video_productores") val producers: String? = null,
    @SerializedName("video_billing_id") val _billingId: String? = null
) : CdsContent() {

    /**
     * Returns an empty string when the JSON had no video_billing_id, so callers always get a
     * non-null value.
     */
    override fun getBillingId(): String = _billingId ?: ""
}
