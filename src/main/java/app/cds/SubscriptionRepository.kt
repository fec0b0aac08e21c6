/*
 * Loads a user's subscriptions from the web store and returns them as flows or as an ApiResult.
 * The untyped fields are cast where they are used: data to the service name String, scope to
 * UserAccount or ApiCall, and service to ServiceHolder. They must be set before any method runs,
 * or the casts throw. Each WSSubscriptions reply is converted by an AppGateway carrying a status,
 * and the resulting list becomes a flow through SubscriptionItemsCollector.
 */
package app.cds

import app.content.ContentLoader
import app.services.ServiceHolder
import app.session.ApiCall
import app.subscriptions.UserAccount
import app.webstore.GatewaysQuery
import app.webstore.SubscriptionCheckQuery
import app.webstore.SubscriptionsQuery
import app.webstore.WebStoreCall
import app.webstore.WebStoreResultCall
import app.webstore.WsFailure
import app.webstore.WsSuccess
import gateway.AppGateway
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import uy.com.tordevel.veratv.repository.models.SubscriptionStatus
import uy.com.tordevel.webstoreapi.models.WSSubscriptions

class SubscriptionRepository() {

    @JvmField
    var service: Any? = null

    @JvmField
    var scope: Any? = null

    @JvmField
    var data: Any? = null

    companion object {

        @JvmField
        var instance: SubscriptionRepository? = null

    }

    /** The user's session, which VeraApplication sets in scope. */
    val session: ApiCall get() = scope as ApiCall

    suspend fun fetchSubscriptions(): Flow<*> {
        // ip is always sent empty, and the cast fails if data is unset or not a String.
        val params = hashMapOf("servicio" to (data as String), "ip" to "")
        val query = SubscriptionsQuery(params)
        val response = withContext(Dispatchers.IO, WebStoreCall(query))
        // Subscriptions from this query are tagged UNSPECIFIED, and any reply that is not
        // WSSubscriptions makes the cast throw.
        val list = AppGateway(SubscriptionStatus.UNSPECIFIED).toSubscriptions(response as WSSubscriptions)
        return flow(SubscriptionItemsCollector(list, this))
    }

    suspend fun checkSubscription(gatewayId: String): Any? {
        val query = SubscriptionCheckQuery(data as String, gatewayId)
        val response = withContext(Dispatchers.IO, WebStoreCall(query))
        // The raw reply goes to mapItems unconverted.
        return ContentLoader(18).mapItems(response)
    }

    suspend fun loadSubscriptionStatus(): Flow<*> {
        val account = scope as UserAccount
        val login = account.login()
        val oid = account.oid()
        // Unlike the web store queries, this status call is not wrapped in Dispatchers.IO here.
        val result = (service as ServiceHolder).fetchSubscriptionStatus(data as String, "", login, oid)
        // A failure gives an empty list, so the flow looks the same as for a user with no
        // subscriptions.
        val list = when (result) {
            is WsSuccess -> AppGateway(SubscriptionStatus.INACTIVE).toSubscriptions(result.data as WSSubscriptions)
            is WsFailure -> emptyList()
        }
        return flow(SubscriptionItemsCollector(list, this))
    }

    suspend fun getItems(): ApiResult {
        val account = scope as UserAccount
        val login = account.login()
        val oid = account.oid()
        val params = hashMapOf(
            "servicio" to (data as String),
            "ip" to "",
            "login" to login,
            "oid" to oid
        )
        // The gateways query adds login and oid, and its reply is tagged ACTIVE.
        val active = withContext(Dispatchers.IO, WebStoreResultCall(GatewaysQuery(params)))
        // The two calls run one after the other, so the second waits for the first.
        val inactive = (service as ServiceHolder).fetchSubscriptionStatus(data as String, "", login, oid)
        // Both calls must succeed; if either fails, the whole result is ItemsFailure.
        if (active !is WsSuccess || inactive !is WsSuccess) {
            return ItemsFailure
        }
        // Active subscriptions are placed before inactive ones in the combined list.
        val list = AppGateway(SubscriptionStatus.ACTIVE).toSubscriptions(active.data as WSSubscriptions) +
            AppGateway(SubscriptionStatus.INACTIVE).toSubscriptions(inactive.data as WSSubscriptions)
        val subscriptionsFlow = flow(SubscriptionItemsCollector(list, this))
        // The flow emits the list once, after every catalogue item is filled in; it is collected
        // here so the loaded result carries the complete list.
        val subscriptions = subscriptionsFlow.first()
        return ItemsSuccess(subscriptions)
    }
}
