/*
 * Wraps a latitude and longitude lookup as a suspend function of a CoroutineScope. Invoking it
 * ignores the scope and delegates to fetchCurrentConditions on the repository's dispatcher.
 */
package weather.repository

import kotlinx.coroutines.CoroutineScope
import uy.com.tordevel.veratv.repository.models.WeatherResponse

class FetchCurrentConditionsContinuation(
    val repository: WeatherRepository,
    val latitude: String,
    val longitude: String
) : suspend (CoroutineScope) -> WeatherResponse? {

    override suspend fun invoke(scope: CoroutineScope): WeatherResponse? {
        val dispatcher = repository.dispatcher
        return dispatcher.fetchCurrentConditions(latitude, longitude)
    }

}
