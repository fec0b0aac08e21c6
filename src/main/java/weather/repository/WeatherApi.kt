package weather.repository

import P4.Q
import T4.f
import T4.t_2
import uy.com.tordevel.veratv.repository.models.WeatherResponse

interface WeatherApi {

    /**
     * The path is relative to the dispatcher's base URL. All three values are sent as query
     * parameters.
     */
    @f("/v1/currentConditions:lookup")
    suspend fun lookupCurrentConditions(
        @t_2("key") apiKey: String,
        @t_2("location.latitude") latitude: String,
        @t_2("location.longitude") longitude: String
    ): Q<WeatherResponse>
}
