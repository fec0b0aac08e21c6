package app.collections

/**
 * The web-store API's base URL, set once by VeraApplication before the store clients are built.
 */
object CallDispatcher {
    @JvmStatic
    lateinit var baseUrl: String
}
