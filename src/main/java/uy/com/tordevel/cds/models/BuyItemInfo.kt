package uy.com.tordevel.cds.models

import config.AdapterConfig
import json.MoshiBuilder
import json.PlaybackStateChange
import json.SignInRequiredState
import jsonutil.JsonAnnotations

/**
 * Mutable purchase payload. Every field has a default, so each one can be left unset.
 */
class BuyItemInfo(
    @SignInRequiredState(name = "tipo")
    var type: String = "contenido",

    @SignInRequiredState(name = "nombre")
    var name: String = "",

    @SignInRequiredState(name = "foto")
    var image: String = "",

    @SignInRequiredState(name = "descripcion")
    var description: String = "",

    @SignInRequiredState(name = "descripcionLarga")
    var longDescription: String = "",

    @SignInRequiredState(name = "idReferencia")
    var referenceId: Array<String> = arrayOf(),

    @SignInRequiredState(name = "urlCallBack")
    var callbackUrl: String = "",

    @SignInRequiredState(name = "idContenido")
    var contentId: String = "",

    @SignInRequiredState(name = "paid")
    var paid: String = "",

    @SignInRequiredState(name = "tipoItem")
    var itemType: String = ""
) {

    /**
     * value holds the uppercase wire text, which differs from the enum constant name.
     */
    enum class ItemType(val value: String) {
        PACKAGE("PAQUETE"),
        CONTENT("CONTENIDO")
    }

    /**
     * Builds a new adapter on each call and returns JSON, not a readable summary.
     */
    override fun toString(): String {
        // Same adapter setup as CdsBanner.bannerExtras; change both together.
        val adapterConfig = AdapterConfig(4, 0.toByte())
        adapterConfig.add(PlaybackStateChange(6))
        val moshi = MoshiBuilder(adapterConfig)
        val jsonAdapter = moshi.adapter(BuyItemInfo::class.java, JsonAnnotations.noAnnotations, null)

        return jsonAdapter.toJson(this)
    }
}
