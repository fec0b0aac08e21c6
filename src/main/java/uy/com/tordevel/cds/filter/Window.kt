package uy.com.tordevel.cds.filter

/**
 * Each value is the exact string sent, and FALSE sends the literal text "FALSE".
 */
enum class Window(val value: String) {
    /**
     * Retorna elementos por ventana de publicacion
     */
    PUBLICATION("VENTANA_PUBLICACION"),

    /**
     * Retorna elementos por ventana de licencia
     */
    LICENSE("VENTANA_LICENCIA"),

    /**
     * Retorna elementos sin necesidad de ventana de publicacion
     */
    FALSE("FALSE");
}
