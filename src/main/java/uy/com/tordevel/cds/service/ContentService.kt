/*
 * Declares Retrofit GET endpoints under /api-contenidos whose first path segment comes from the
 * caller's method argument. Every endpoint sends the same three id headers and a token query
 * parameter. Each returns the raw body as Call<String>, which the Callback.kt extensions run and
 * parse with Gson. The variants differ only in how many extra path segments they fill and which
 * fixed query parameters they add, and each filter map adds arbitrary extra query parameters.
 */
package uy.com.tordevel.cds.service

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface ContentService {

    /**
     * A path starting with a slash resolves against the host root of the Retrofit base URL,
     * dropping any path the base URL carries. Retrofit URL-encodes the path values before
     * substituting them.
     */
    @GET("/api-contenidos/{method}")
    fun getAllResponse(
            @Header("x-system-id") system: Int,
            @Header("x-service-id") service: Int,
            @Header("x-frontend-id") frontendId: Int,
            @Path("method") method: String,
            @QueryMap filter: Map<String, String> = emptyMap(),
            @Query("token") token: String
    ): Call<String>

    /**
     * listId is sent as the id query parameter, not as a path segment, alongside the token and any
     * filter entries.
     */
    @GET("/api-contenidos/{method}")
    fun getBanners(
            @Header("x-system-id") system: Int,
            @Header("x-service-id") service: Int,
            @Header("x-frontend-id") frontendId: Int,
            @Path("method") method: String,
            @Query("token") token: String,
            @QueryMap filter: Map<String, String> = emptyMap(),
            @Query("id") listId: Int
    ): Call<String>

    /**
     * Fills four caller-given path segments in the fixed order method, parentId, sub, id, so
     * swapping arguments silently builds a different URL.
     */
    @GET("/api-contenidos/{method}/{parentId}/{sub}/{id}")
    fun getChildItemsResponse(
            @Header("x-system-id") system: Int,
            @Header("x-service-id") service: Int,
            @Header("x-frontend-id") frontendId: Int,
            @Path("method") method: String,
            @Path("parentId") parentId: String,
            @Path("sub") sub: String,
            @Path("id") id: String,
            @Query("token") token: String,
            @QueryMap filter: Map<String, String> = emptyMap()
    ): Call<String>

    /**
     * The literal contenidos segment always follows the id, so only method and id vary in the
     * path.
     */
    @GET("/api-contenidos/{method}/{id}/contenidos")
    fun getContentsByGroup(
            @Header("x-system-id") system: Int,
            @Header("x-service-id") service: Int,
            @Header("x-frontend-id") frontendId: Int,
            @Path("method") method: String,
            @Path("id") id: String,
            @Query("token") token: String,
            @QueryMap filter: Map<String, String> = emptyMap()
    ): Call<String>

    @GET("/api-contenidos/{method}")
    fun getGroups(
            @Header("x-system-id") system: Int,
            @Header("x-service-id") service: Int,
            @Header("x-frontend-id") frontendId: Int,
            @Path("method") method: String,
            @Query("token") token: String,
            @QueryMap filter: Map<String, String> = emptyMap()
    ): Call<String>

    /**
     * Leaving window out sends ventana=VENTANA_LICENCIA, and filter entries are added beside it as
     * further query parameters.
     */
    @GET("/api-contenidos/{method}")
    fun getLastViewed(
            @Header("x-system-id") system: Int,
            @Header("x-service-id") service: Int,
            @Header("x-frontend-id") frontendId: Int,
            @Path("method") method: String,
            @Query("token") token: String,
            @QueryMap filter: Map<String, String> = emptyMap(),
            @Query("ventana") window: String = "VENTANA_LICENCIA"
    ): Call<String>

    /**
     * offset and limit are typed as strings and sent unchanged as query parameters, so any
     * formatting must be done by the caller.
     */
    @GET("/api-contenidos/{method}")
    fun getSearchResponse(
            @Header("x-system-id") system: Int,
            @Header("x-service-id") service: Int,
            @Header("x-frontend-id") frontendId: Int,
            @Path("method") method: String,
            @QueryMap filter: Map<String, String> = emptyMap(),
            @Query("token") token: String,
            @Query("offset") offset: String,
            @Query("limit") limit: String
    ): Call<String>

    /**
     * Overloaded with the two-segment form below: Kotlin picks by argument count, so passing sub
     * as well selects the {method}/{sub}/{id} URL.
     */
    @GET("/api-contenidos/{method}/{sub}/{id}")
    fun getSingleResponse(
            @Header("x-system-id") system: Int,
            @Header("x-service-id") service: Int,
            @Header("x-frontend-id") frontendId: Int,
            @Path("method") method: String,
            @Path("sub") sub: String,
            @Path("id") id: String,
            @Query("token") token: String,
            @QueryMap filter: Map<String, String> = emptyMap()
    ): Call<String>

    /**
     * Without sub, the id directly follows method in the path.
     */
    @GET("/api-contenidos/{method}/{id}")
    fun getSingleResponse(
            @Header("x-system-id") system: Int,
            @Header("x-service-id") service: Int,
            @Header("x-frontend-id") frontendId: Int,
            @Path("method") method: String,
            @Path("id") id: String,
            @Query("token") token: String,
            @QueryMap filter: Map<String, String> = emptyMap()
    ): Call<String>

    /**
     * With the default empty filter map the request carries only the token as a query parameter.
     */
    @GET("/api-contenidos/{method}/{sub}")
    fun getSubResponse(
            @Header("x-system-id") system: Int,
            @Header("x-service-id") service: Int,
            @Header("x-frontend-id") frontendId: Int,
            @Path("method") method: String,
            @Path("sub") sub: String,
            @Query("token") token: String,
            @QueryMap filter: Map<String, String> = emptyMap()
    ): Call<String>
}
