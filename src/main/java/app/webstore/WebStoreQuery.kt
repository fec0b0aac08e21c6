package app.webstore

import retrofit2.Response
import webstore.api.CatalogueApi

/** One request to the web store's API, made with the API's Retrofit service. */
sealed class WebStoreQuery {
    abstract suspend fun send(api: CatalogueApi): Response<*>
}

/** The subscriptions on offer for a service (body: servicio, ip). */
class SubscriptionsQuery(private val body: HashMap<String, String>) : WebStoreQuery() {
    override suspend fun send(api: CatalogueApi): Response<*> = api.getAvailableSubscriptions(body)
}

/** The user's active subscriptions (body: servicio, ip, login, oid). */
class GatewaysQuery(private val body: HashMap<String, String>) : WebStoreQuery() {
    override suspend fun send(api: CatalogueApi): Response<*> = api.getActiveSubscriptions(body)
}

/** The catalogue item of a service with the given SKU. */
class SubscriptionCheckQuery(private val service: String, private val sku: String) : WebStoreQuery() {
    override suspend fun send(api: CatalogueApi): Response<*> = api.getCatalogueItem(service, sku)
}
