package weather.repository

/**
 * Keeps the weather client that VeraApplication builds at start-up.
 */
object ContentLoaderHolder {
    val contentLoader: ContentLoaderHolder get() = this

    @Volatile
    var weatherDispatcher: WeatherDispatcher? = null
        private set

    fun register(dispatcher: WeatherDispatcher) {
        weatherDispatcher = dispatcher
    }
}
