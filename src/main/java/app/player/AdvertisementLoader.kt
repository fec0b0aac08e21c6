package app.player

import app.cds.CdsClient
import C0.a_2
import T0.D_2
import U0.f
import uy.com.tordevel.cds.models.CdsContent
import uy.com.tordevel.veratv.repository.models.ContentAds

object AdvertisementLoader {
    @JvmField
    var cachedKey: String? = null

    suspend fun loadAds(content: CdsContent): ContentAds? {
        val baseKey = content.advertisementConfig
        // "noadds" turns ads off before the client is needed.
        if (baseKey == "noadds") return null

        // Throws rather than returning null when the client is unset.
        val client = CdsClient.instance ?: throw Exception("CdsClient not initialized")

        // The config is stored under the base key plus "_m".
        val initial = client.findConfig("${baseKey}_m")
        val configString = initial?.value as? String ?: return null

        // Parse errors, a null result and a disabled config all collapse to null.
        return try {
            val moshi = D_2(a_2(4, 0.toByte()))
            val adapter = moshi.b<ContentAds>(ContentAds::class.java, f.a, null)
            val ads = adapter.fromJson(configString)
            if (ads?.enable == true) ads else null
        } catch (e: Exception) {
            null
        }
    }
}
