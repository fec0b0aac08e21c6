/*
 * Describes an item offered for purchase and turns it into JSON with Moshi. Every property is
 * mutable and has a default, so an instance can start empty and be filled in field by field.
 * toString builds a new Moshi instance with Kotlin reflection support on each call and writes the
 * object under the Spanish key names from the @Json annotations.
 */
package uy.com.tordevel.cds.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

class BuyItemInfo(
    @Json(name = "tipo")
    var type: String = "contenido",

    @Json(name = "nombre")
    var name: String = "",

    @Json(name = "foto")
    var image: String = "",

    @Json(name = "descripcion")
    var description: String = "",

    @Json(name = "descripcionLarga")
    var longDescription: String = "",

    @Json(name = "idReferencia")
    var referenceId: Array<String> = arrayOf(),

    @Json(name = "urlCallBack")
    var callbackUrl: String = "",

    @Json(name = "idContenido")
    var contentId: String = "",

    @Json(name = "paid")
    var paid: String = "",

    @Json(name = "tipoItem")
    var itemType: String = ""
) {

    /**
     * Spanish item-kind codes; itemType is a plain String, so it is not limited to these values.
     */
    enum class ItemType(val value: String) {
        PACKAGE("PAQUETE"),
        CONTENT("CONTENIDO")
    }

    /**
     * Returns the full JSON payload, so logging or string templates print JSON rather than a debug
     * summary.
     */
    override fun toString(): String {
        val adapterConfig = Moshi.Builder()
        adapterConfig.add(KotlinJsonAdapterFactory())
        val moshi = adapterConfig.build()
        // The empty annotation set selects the plain adapter; referenceId is written as a JSON
        // array.
        val jsonAdapter = moshi.adapter<BuyItemInfo>(BuyItemInfo::class.java, Util.NO_ANNOTATIONS, null)

        return jsonAdapter.toJson(this)
    }
}
