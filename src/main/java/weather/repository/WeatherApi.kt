/*
 * Retrofit interface with one suspending GET that sends the key and coordinates as query
 * parameters and returns the raw Response for callers to check.
 */
package weather.repository

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import uy.com.tordevel.veratv.repository.models.WeatherResponse

interface WeatherApi {

    @GET("/v1/currentConditions:lookup")
    suspend fun lookupCurrentConditions(
        @Query("key") apiKey: String,
        @Query("location.latitude") latitude: String,
        @Query("location.longitude") longitude: String
    ): Response<WeatherResponse>
}
