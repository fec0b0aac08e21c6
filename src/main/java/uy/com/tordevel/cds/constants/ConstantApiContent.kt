/*
 * Holds the string keys and path templates that the content API code shares. They are compile-time
 * constants, which Kotlin inlines into each caller, so a changed value only reaches code that is
 * recompiled. Public constants are visible outside the module and internal ones only inside it.
 */
package uy.com.tordevel.cds.constants

object ConstantApiContent {

    const val EPG = "epg"
    const val CHANNELS = "canales"
    const val GROUP = "grupos"
    const val LIVE_CHANNELS = "envivo"
    const val CATEGORIES = "categorias"
    const val AUTHORIZED_CONTENTS = "autorizados"
    const val LIST = "listas"
    const val PROGRAMS = "programas"
    const val SERIES = "series"
    const val VIDEO = "videos"
    const val VIDEOS_CATEGORY = "videos-categoria"
    const val TAGS = "etiquetas"
    const val PACKAGES = "paquetes"
    const val CONTENTS = "contenidos"
    const val SEARCH = "busqueda"
    const val LISTED = "listado"
    const val RELATED = "relacionados"
    const val TEMPORADA = "temporada"
    const val MASSIVE = "masivo"
    const val CONTENT_VIEWED = "contenidos_visualizados"
    const val EVENTS = "eventos"
    const val CAMERAS = "camaras"
    const val TIME_SHIFT = "timeShift"
    const val BANNERS = "listadebanners"
    const val ADS_DEFAULT_KEY = "publicidad"
    const val ADS_DEFAULT_VALUE = "noadds"
    /**
     * The name matches Params.WINDOW and FilterType.WINDOW, but the value does not: both of those
     * are ventana.
     */
    const val WINDOW = "VENTANA_LICENCIA"
    const val SCHEDULE_EVENT = "eventoAgenda"

    internal const val SIMILAR = "semejantes"
    internal const val CONFIG = "config"

    internal const val TRACKING_ENABLED = "seguimientoEnable"
    internal const val CAST_KEY = "castEnabled"

    /**
     * These six strings equal the first six MonetizationType entry names exactly, while
     * MonetizationType.NONE has no string here.
     */
    internal const val SVOD = "SVOD"
    internal const val TVOD = "TVOD"
    internal const val FVOD = "FVOD"
    internal const val TLIVE = "TLIVE"
    internal const val SLIVE = "SLIVE"
    internal const val FLIVE = "FLIVE"


    /**
     * Segments in braces are named placeholders. The single and sub templates have the same shape,
     * so a path such as /api-contenidos/canales/5 fits both, and only the placeholder name
     * differs.
     */
    internal const val ENDPOINT_ALL_RESPONSE = "/api-contenidos/{method}"
    internal const val ENDPOINT_SINGLE_REPONSE = "/api-contenidos/{method}/{id}"
    internal const val ENDPOINT_SUB_RESPONSE = "/api-contenidos/{method}/{sub}"
    internal const val ENDPOINT_COMPOSITE_REPONSE = "/api-contenidos/{method}/{sub}/{id}"
    internal const val ENDPOINT_MIXED_REPONSE = "/api-contenidos/{method}/{parentId}/{sub}/{id}"
    internal const val ENDPOINT_GROUP_CONTENTS = "/api-contenidos/{method}/{id}/contenidos"



}
