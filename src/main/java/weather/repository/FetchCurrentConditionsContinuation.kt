package weather.repository

import p3.y_2
import uy.com.tordevel.veratv.repository.models.WeatherResponse

class FetchCurrentConditionsContinuation(
    val repository: WeatherRepository,
    val latitude: String,
    val longitude: String
) : suspend (y_2) -> WeatherResponse? {

    /**
     * The scope is not used. This delegates to the repository's dispatcher.
     */
    override suspend fun invoke(scope: y_2): WeatherResponse? {
        val dispatcher = repository.dispatcher
        return dispatcher.fetchCurrentConditions(latitude, longitude)
    }

}
