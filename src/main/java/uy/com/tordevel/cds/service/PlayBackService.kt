/*
 * Declares one Retrofit GET under /api-reproduccion taking a public_id and token. activityEvent
 * defaults to null, and Retrofit omits null query values, so actividad_evento is sent only when a
 * value is given.
 */
package uy.com.tordevel.cds.service

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface PlayBackService {

    @GET("/api-reproduccion/{method}")
    fun getUrl(
            @Header("x-system-id") system: Int,
            @Header("x-service-id") service: Int,
            @Header("x-frontend-id") frontendId: Int,
            @Path("method") mathod: String,
            @Query("public_id") public_id: String,
            @Query("token") token: String,
            @Query("actividad_evento") activityEvent: Int? = null
    ): Call<String>

}
