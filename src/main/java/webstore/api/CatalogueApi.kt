/*
 * Retrofit interface for subscription and catalogue endpoints. Paths begin with "/", so they
 * resolve from the host root.
 */
package webstore.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import java.util.HashMap
import uy.com.tordevel.webstoreapi.models.WSCatalogueItem
import uy.com.tordevel.webstoreapi.models.WSSubscriptions

interface CatalogueApi {

    /**
     * The three subscription endpoints share a map body and a response type, and differ only in
     * path. Non-2xx replies come back in Response instead of throwing.
     */
    @POST("/api-suscripciones/v2/activas")
    suspend fun getActiveSubscriptions(@Body body:HashMap<String, String>): Response<WSSubscriptions>

    @POST("/api-suscripciones/v2/disponibles")
    suspend fun getAvailableSubscriptions(@Body body:HashMap<String, String>): Response<WSSubscriptions>

    @POST("/api-suscripciones/v2/no-activas")
    suspend fun getInactiveSubscriptions(@Body body:HashMap<String, String>): Response<WSSubscriptions>

    /**
     * Both path segments are filled from the parameters and URL-encoded by Retrofit.
     */
    @GET("/api-catalogo/v2/{servicio}/items/{sku}")
    suspend fun getCatalogueItem(
        @Path("servicio") servicio:String,
        @Path("sku") sku:String
    ):Response<WSCatalogueItem>

}
