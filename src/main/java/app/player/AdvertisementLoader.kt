/*
 * Loads a content item's ad settings by looking up a config string in the CDS repository. It
 * parses that string with Moshi and returns the result only when enabled.
 */
package app.player

import app.cds.CdsRepository
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import uy.com.tordevel.cds.models.CdsContent
import uy.com.tordevel.veratv.repository.models.ContentAds
import uy.com.tordevel.cds.models.advertisementConfig

object AdvertisementLoader {
    @JvmField
    var cachedKey: String? = null

    suspend fun loadAds(content: CdsContent): ContentAds? {
        val baseKey = content.advertisementConfig
        // The value noadds turns ads off without any lookup.
        if (baseKey == "noadds") return null

        // A missing repository throws, while every later failure returns null.
        val client = CdsRepository.instance ?: throw Exception("CdsClient not initialized")

        // For example, base key x looks up x_m.
        val initial = client.findConfig("${baseKey}_m")
        val configString = initial?.value as? String ?: return null

        return try {
            // The Moshi(Builder) constructor is package-private; build() calls it.
            val moshi = Moshi.Builder().build()
            val adapter = moshi.adapter<ContentAds>(ContentAds::class.java, Util.NO_ANNOTATIONS, null)
            val ads = adapter.fromJson(configString)
            if (ads?.enable == true) ads else null
        } catch (e: Exception) {
            null
        }
    }
}
