/*
 * Holds five optional text settings read from JSON keys that differ from the property names; every
 * property defaults to null.
 */
package uy.com.tordevel.veratv.configurations.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A missing key and a key present with a JSON null both leave a property null.
 */
@JsonClass(generateAdapter = true)
data class FEInfoMessage(
    @Json(name = "forzar_actualizacion")
    val forceUpdate: String? = null,
    @Json(name = "notificacion_proximamente")
    val comingSoonNotification: String? = null,
    @Json(name = "notificacion_evento")
    val eventNotification: String? = null,
    @Json(name = "forzar_actualizacion_mensaje_android")
    val forceUpdateMessage: String? = null,
    @Json(name = "dia_sin_agenda_mensaje")
    val emptyAgendaMessage: String? = null,
)
