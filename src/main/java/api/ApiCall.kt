package api

import app.subscription.OrderCreationFailed
import app.subscription.OrderResult
import app.subscription.RedirectRequired
import eywa.model.AddOrderResponse
import gateway.AppGateway
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import request.ProductOrderBody
import uy.com.tordevel.core.common.config.Environment

/** The HTTP client of the commerce API (https://api.example and its test and mock hosts) and its base URL. */
class ApiCall(val httpClient: HttpClient, env: Environment) {
    val baseUrl: String = AppGateway(env).baseUrl()

    /**
     * Places the order [body] with the store's [secret]. An accepted order goes on to the store's page at
     * [redirectUrl]; a refused one gives the API's error code and message.
     */
    suspend fun createOrder(redirectUrl: String, secret: String, body: ProductOrderBody): OrderResult {
        val response: AddOrderResponse = httpClient.post("$baseUrl/api-ordenes/v2/add-order") {
            bearerAuth(secret)
            parameter("redirectUrl", redirectUrl)
            contentType(ContentType.Application.Json)
            setBody(body)
        }.body()
        return if (response.transactionId != null) {
            RedirectRequired(redirectUrl, false)
        } else {
            OrderCreationFailed(response.errorCode, response.errorMessage)
        }
    }
}
