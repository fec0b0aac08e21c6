/*
 * Describes one banner in a list, read by Gson from Spanish-keyed JSON, whose extras field arrives
 * as a raw JSON string. The bannerExtras property parses that string into BannerExtras with Moshi
 * each time it is read. Gson handles the outer object and Moshi the nested one, and no parsed
 * result is kept.
 */
package uy.com.tordevel.cds.models

import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CdsBanner(

    @SerializedName("id_banner")
    val bannerId: Int = 0,
    @SerializedName("id_lista")
    val listId: Int = 0,
    @SerializedName("posicion")
    val position: Int = 0,
    @SerializedName("titulo")
    val title: String? = null,
    @SerializedName("subtitulo")
    val subtitle: String? = null,
    @SerializedName("imagen")
    val image: String? = null,
    @SerializedName("contenido")
    val content: CdsContent? = null,
    val link: String? = null,
    @SerializedName("datos_extra")
    val extras: String? = null

) : Serializable {

    // Parses the raw extras JSON; null when absent or malformed
    val bannerExtras: BannerExtras?
        get() = try {
            // No extras text means no extras object, and no parser is built.
            if (extras == null) null
            else {
                // Setup is repeated on every read.
                val adapterConfig = Moshi.Builder()
                adapterConfig.add(KotlinJsonAdapterFactory())
                val moshi = adapterConfig.build()
                val jsonAdapter = moshi.adapter<BannerExtras>(BannerExtras::class.java, Util.NO_ANNOTATIONS, null)

                // Can also give null when the text is the JSON literal null.
                jsonAdapter.fromJson(extras)
            }
        } catch (e: Exception) {
            // Malformed JSON or a missing bannerLink lands here and yields null instead of
            // throwing.
            null
        }


    /**
     * Shows the raw extras string, not the parsed object.
     */
    override fun toString(): String {
        return "CdsBanner(bannerId=$bannerId, listId=$listId, position=$position, title=$title, subtitle=$subtitle, image=$image, content=$content, link=$link, extras=$extras)"
    }
}
