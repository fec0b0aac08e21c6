/*
 * Declares the Retrofit GET for configuration, sending system, service and frontend ids as headers
 * and the token as a query.
 */
package uy.com.tordevel.cds.service

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface ConfigService {

    @GET("/api-config/configuraciones")
    fun getConfiguration(
            @Header("x-system-id") system: Int,
            @Header("x-service-id") service: Int,
            @Header("x-frontend-id") frontendId: Int,
            @Query("token") token: String
    ): Call<String>
}
