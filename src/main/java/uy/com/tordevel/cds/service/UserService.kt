/*
 * Declares the Retrofit endpoints of the user API: sessions are created, looked up, closed and
 * promoted, users are created, content is added to or removed from named lists, and authorizations
 * are fetched. Every method sends the same three integer headers, x-system-id, x-service-id and
 * x-frontend-id. Where a token is passed, it goes as a form field in POST and PUT calls and as a
 * query parameter in GET calls. Each method only builds a Call, which makes no request until it is
 * executed or enqueued.
 */
package uy.com.tordevel.cds.service

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import uy.com.tordevel.cds.models.ApiResponse
import uy.com.tordevel.cds.models.CdsAuthorization
import uy.com.tordevel.cds.models.CdsList
import uy.com.tordevel.cds.models.DataResponse
import uy.com.tordevel.cds.models.Session
import uy.com.tordevel.cds.models.User

internal interface UserService {

    /**
     * The Session object is the request body, serialized by the converter configured on the
     * Retrofit instance; it is not form-encoded.
     */
    @POST("/api-usuarios/sesiones")
    fun createSession(
        @Header("x-system-id") systemId: Int,
        @Header("x-service-id") serviceId: Int,
        @Header("x-frontend-id") frontend: Int,
        @Body session: Session
    ): Call<Session>

    @POST("/api-usuarios/usuarios")
    fun createUser(
        @Header("x-system-id") systemId: Int,
        @Header("x-service-id") serviceId: Int,
        @Header("x-frontend-id") frontendId: Int,
        @Body filters: User
    ): Call<User>

    /**
     * Shares its path with getSessions but sends no query parameters, and its reply is parsed as a
     * single Session rather than a list.
     */
    @GET("/api-usuarios/sesiones")
    fun getSession(
        @Header("x-system-id") systemId: Int,
        @Header("x-service-id") serviceId: Int,
        @Header("x-frontend-id") frontendId: Int
    ): Call<Session>

    /**
     * activeSession defaults to 1 when a Kotlin caller omits it, so sesion_activa=1 is sent unless
     * another value is passed.
     */
    @GET("/api-usuarios/sesiones")
    fun getSessions(
        @Header("x-system-id") systemId: Int,
        @Header("x-service-id") serviceId: Int,
        @Header("x-frontend-id") frontend: Int,
        @Query("usuario") user: String,
        @Query("dominio") domain: String,
        @Query("token") token: String,
        @Query("sesion_activa") activeSession: Int = 1
    ): Call<List<Session>>

    /**
     * Form-encoded POST: token, lista and id_contenido go in the body, and the reply is parsed as
     * the CdsList.
     */
    @FormUrlEncoded
    @POST("/api-usuarios/listas/agregar_contenido")
    fun addContentToUserList(
        @Header("x-system-id") systemId: Int,
        @Header("x-service-id") serviceId: Int,
        @Header("x-frontend-id") frontendId: Int,
        @Field("token") token: String,
        @Field("lista") listName: String,
        @Field("id_contenido") contenId: String
    ): Call<CdsList>

    @FormUrlEncoded
    @POST("/api-usuarios/listas/remover_contenido")
    fun removeContentFromUserList(
        @Header("x-system-id") systemId: Int,
        @Header("x-service-id") serviceId: Int,
        @Header("x-frontend-id") frontendId: Int,
        @Field("token") token: String,
        @Field("lista") listName: String,
        @Field("id_contenido") contenId: String
    ): Call<CdsList>

    /**
     * listName fills the {lista} path segment, listNameQuery is sent separately as the p query,
     * and orden_lista defaults to LIFO.
     */
    @GET("/api-usuarios/listas/{lista}")
    fun getUserContentList(
        @Header("x-system-id") systemId: Int,
        @Header("x-service-id") serviceId: Int,
        @Header("x-frontend-id") frontendId: Int,
        @Path("lista") listName: String,
        @Query("token") token: String,
        @Query("p") listNameQuery: String,
        @Query("orden_lista") listOrder: String = "LIFO"
    ): Call<CdsList>

    /**
     * A form-encoded PUT whose only field is the token.
     */
    @FormUrlEncoded
    @PUT("/api-usuarios/sesiones/cerrar")
    fun endSession(
        @Header("x-system-id") systemId: Int,
        @Header("x-service-id") serviceId: Int,
        @Header("x-frontend-id") frontendId: Int,
        @Field("token") token: String
    ): Call<Session>

    /**
     * All four identifiers are sent as query parameters; the reply wraps CdsAuthorization in a
     * DataResponse.
     */
    @GET("/api-usuarios/autorizaciones")
    fun getUserAuthorizations(
        @Header("x-system-id") systemId: Int,
        @Header("x-service-id") serviceId: Int,
        @Header("x-frontend-id") frontendId: Int,
        @Query("token") token: String,
        @Query("usuario") user: String,
        @Query("dominio") domain: String,
        @Query("id_referencia") reference: String
    ): Call<DataResponse<CdsAuthorization>>

    /**
     * Form-encoded PUT that sends the token, usuario, dominio and the JWT string as
     * autenticacion_jwt; the reply is parsed as an ApiResponse.
     */
    @FormUrlEncoded
    @PUT("/api-usuarios/sesiones/promover")
    fun promoteSession(
        @Header("x-system-id") systemId: Int,
        @Header("x-service-id") serviceId: Int,
        @Header("x-frontend-id") frontendId: Int,
        @Field("token") token: String,
        @Field("usuario") user: String,
        @Field("dominio") domain: String,
        @Field("autenticacion_jwt") jwt: String
    ): Call<ApiResponse>
}
