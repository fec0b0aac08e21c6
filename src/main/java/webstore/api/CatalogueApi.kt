package webstore.api

import P4.Q
import T4.a_2
import T4.f
import T4.o_2
import T4.s_2
import java.util.HashMap
import uy.com.tordevel.webstoreapi.models.WSCatalogueItem
import uy.com.tordevel.webstoreapi.models.WSSubscriptions

interface CatalogueApi {

    /**
     * Each body map is sent as given; these three endpoints differ only in path.
     */
    @o_2("/api-suscripciones/v2/activas")
    suspend fun getActiveSubscriptions(@a_2 body:HashMap<String, String>): Q<WSSubscriptions>

    @o_2("/api-suscripciones/v2/disponibles")
    suspend fun getAvailableSubscriptions(@a_2 body:HashMap<String, String>): Q<WSSubscriptions>

    @o_2("/api-suscripciones/v2/no-activas")
    suspend fun getInactiveSubscriptions(@a_2 body:HashMap<String, String>): Q<WSSubscriptions>

    /**
     * The names given for servicio and sku must match the placeholders in this path.
     */
    @f("/api-catalogo/v2/{servicio}/items/{sku}")
    suspend fun getCatalogueItem(
        @s_2("servicio") servicio:String,
        @s_2("sku") sku:String
    ):Q<WSCatalogueItem>

}
