/*
 * Holds the parameter key strings used inside the module, which are internal and inlined at
 * compile time. Several equal keys elsewhere, such as TOKEN, LIMIT, OFFSET, DOMAIN and
 * INCLUDE_AGENDA, which match FilterType values.
 */
package uy.com.tordevel.cds.constants

object Params {

    internal const val ID_REFERENCE = "id_referencia"
    internal const val IP_REFERENCE = "ip_referenciada"
    internal const val TOKEN = "token"
    internal const val LIMIT = "limit"
    internal const val LIST_NAME = "lista"
    internal const val CATEGORY = "categoria"
    internal const val USER_AGENT = "user_agent"
    internal const val SESION_TOKEN = "sesion_token"
    internal const val IP = "ip"
    internal const val OFFSET = "offset"
    internal const val USER = "usuario"
    internal const val API_KEY = "api_key"
    internal const val PUBLIC_ID = "public_id"
    internal const val JWT_AUTH = "autenticacion_jwt"
    internal const val ACTIVITY_EVENT_ID = "actividad_evento"
    internal const val CLIENT_IP = "client_ip"
    internal const val DEVICE = "dispositivo"
    internal const val PLAYBACK_ERROR = "playback_error"
    internal const val SO = "so"
    internal const val ID_FRONTEND = "id_frontend"
    internal const val DOMAIN = "dominio"
    internal const val INCLUDE_AGENDA = "incluir_agenda"

    /**
     * A one-letter key, separate from LIST_NAME, whose key is lista.
     */
    internal const val LIST_NAME_PARAM_QUERY = "p"
    internal const val LIST_ORDER = "orden_lista"
    internal const val BANNER_LIST_NAME = "nombre"
    internal const val BANNER_LIST_ID = "id"
    internal const val TYPE = "tipo"
    /**
     * The word order here is id_contenido, while FilterType.CONTENT_ID and Traces.CONTENT_ID both
     * use contenido_id, so the two are not interchangeable.
     */
    internal const val CONTENT_ID = "id_contenido"
    internal const val DATETIME = "report_date_time"
    internal const val WINDOW = "ventana"
    internal const val ACTIVE_SESSION = "sesion_activa"
    internal const val ACTION = "accion"
}
