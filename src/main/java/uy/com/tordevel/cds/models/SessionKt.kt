/*
 * Declares the key names shared by Session's @SerializedName annotations and its toMap, so the
 * JSON and the parameter map use the same keys. SO_NAME and SO_FORMAT build the default so value.
 */
@file:JvmName("SessionKt")

package uy.com.tordevel.cds.models

const val FRONTEND_ID = "id_frontend"
const val USER_ID = "id_usuario"
const val DOMAIN = "dominio"
const val USER = "usuario"
const val REFERENCE_ID = "id_referencia"
const val TYPE = "tipo"
const val IP = "ip"
const val SO_NAME = "Android"
/**
 * String.format pattern with the OS name first, then the version.
 */
const val SO_FORMAT = "%s %s"
const val USER_AGENT = "user_agent"
const val SO = "so"
const val DEVICE = "dispositivo"
const val IP_REFERENCE = "ip_referenciada"
const val EXPIRATION = "expiracion_inicial"
const val CHARACTERISTICS = "caracteristicas"
const val JWT_AUTH = "autenticacion_jwt"
const val DEVICE_ID = "id_dispositivo"
const val EXTRA_DATA = "datos"
const val JWT_QUALIFICATIONS = "habilitaciones_jwt"
const val ENTRIES = "accesos"
const val FAV_USER_LISTS = "listas_usuario"
