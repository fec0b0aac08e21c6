package weather.repository

/** Current weather conditions by location, through the dispatcher's weather API client. */
class WeatherRepository(val dispatcher: WeatherDispatcher) {

    companion object {
        /** The shared repository, set by the first factory.create. */
        @Volatile
        var instance: WeatherRepository? = null

        val factory = Factory
    }

    object Factory {
        /** The shared repository, created on dispatcher the first time. */
        fun create(dispatcher: WeatherDispatcher): WeatherRepository = synchronized(this) {
            instance ?: WeatherRepository(dispatcher).also { instance = it }
        }
    }
}
