package app.services

import app.collections.CallDispatcher
import app.webstore.WsResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import webstore.api.CatalogueApi

/**
 * The web-store client (kind 13): the Retrofit service of the web-store API, on the base URL that
 * VeraApplication sets in [CallDispatcher.baseUrl] before the first request.
 */
class ServiceHolder(val kind: Int) {

    /** The user's subscriptions that are no longer active (POST /api-suscripciones/v2/no-activas). */
    suspend fun fetchSubscriptionStatus(service: String, ip: String, login: String, oid: String): WsResult {
        val body = hashMapOf("servicio" to service, "ip" to ip, "login" to login, "oid" to oid)
        return withContext(Dispatchers.IO) { WsResult.of { api.getInactiveSubscriptions(body) } }
    }

    companion object {
        @JvmStatic
        val api: CatalogueApi by lazy {
            Retrofit.Builder()
                .baseUrl(CallDispatcher.baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(CatalogueApi::class.java)
        }
    }
}
