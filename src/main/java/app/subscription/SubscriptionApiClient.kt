package app.subscription

import api.ApiCall
import app.environment.OttSubscriptionFetch
import arrow.core.Either
import eywa.model.OttSubscription
import io.ktor.client.HttpClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.environment.OttClientConfig
import request.ProductBodyBuilder
import result.ApiResult
import uy.com.tordevel.core.common.config.Environment
import uy.com.tordevel.core.common.remote.ApiClient

// Kind 0 looks up subscriptions through a lazily created client; kind 1 places orders.
class SubscriptionApiClient : ApiClient {
    /**
     * Picks which constructor built this client; service's real type follows from it.
     */
    val kind: Int
    val service: Any

    constructor(config: EywaClientConfig) : super() {
        kind = 0
        // The OttClientConfig is only created on the first findSubscription call.
        service = lazy { OttClientConfig(httpClient.value, config) }
    }

    constructor(env: Environment) : super() {
        kind = 1
        service = ApiCall(httpClient.value, env)
    }

    /**
     * A kind 1 client closes its HTTP client directly; every other kind uses the base close.
     */
    override fun close() {
        when (kind) {
            1 -> httpClient.value.close()
            else -> super.close()
        }
    }

    /** The HTTP client this API client calls through. */
    val client: HttpClient
        get() = httpClient.value

    /** The OTT order and subscription API of a kind 0 client; on a kind 1 client the cast throws. */
    @Suppress("UNCHECKED_CAST")
    internal val orderApi: OttClientConfig
        get() = (service as Lazy<OttClientConfig>).value

    suspend fun findSubscription(
        token: String,
        subscriptionId: String,
        provider: String,
        productIds: List<String>
    ): ApiResult<OttSubscription?> {
        // Valid only for kind 0 clients; on a kind 1 client this cast throws ClassCastException.
        val client = orderApi
        val result = withContext(Dispatchers.IO) {
            OttSubscriptionFetch(client, subscriptionId, provider, token)()
        }
        // Returns the first subscription whose productId is listed, or null when none matches or
        // productIds is empty. Failures pass through unchanged.
        return when (result) {
            is Either.Right ->
                ApiResult.Success(result.value.find { it.productId in productIds })
            is Either.Left -> ApiResult.Failure(result.value)
        }
    }

    suspend fun createInternetOrder(
        secret: String,
        redirectUrl: String,
        subscriptionId: String,
        utmSource: String,
        utmMedium: String,
        utmCampaign: String,
        utmContent: String
    ): OrderResult {
        val body = ProductBodyBuilder().apply {
            channel = "internet"
            identifier = subscriptionId
            documentType = utmSource
            documentNumber = utmCampaign
            documentCountry = utmMedium
            reference = utmContent
        }.build()

        // Valid only for kind 1 clients; otherwise the cast throws.
        val orderApi = service as ApiCall
        return withContext(Dispatchers.IO) {
            orderApi.createOrder(redirectUrl, secret, body)
        }
    }
}
