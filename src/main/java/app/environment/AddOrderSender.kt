/*
 * Posts one add-order request and returns either the decoded AddOrderResponse or a ServerError.
 * send builds a JSON POST to the configured base URL, with the bearer token and two extra headers,
 * and sends it through the configured client. Any failure to send or any non-2xx status ends the
 * outer either. Only a 2xx response reaches decoding, which maps failures to SerializationError or
 * UnknownError.
 */
package app.environment

import app.continuation.appendHeader
import arrow.core.Either
import arrow.core.raise.either
import eywa.model.AddOrderReqBody
import eywa.model.AddOrderResponse
import io.ktor.client.call.body
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import kotlin.coroutines.cancellation.CancellationException
import uy.com.tordevel.core.common.model.ServerError

internal class AddOrderSender(
    private val config: OttClientConfig,
    private val authToken: String,
    private val request: AddOrderReqBody,
) {
    suspend fun send(): Either<ServerError, AddOrderResponse> = either {
        // No separator is added, so baseUrl is expected without a trailing slash.
        val x = config.baseUrl + "/api-ordenes/v2/add-order"

        // Performs the call; failures and non-success statuses are raised as ServerError
        val response = either<ServerError, HttpResponse> {
            val httpResponse = try {
                val requestBuilder = HttpRequestBuilder().apply {
                    method = HttpMethod.Post
                    url(x)
                    bearerAuth(authToken)
                    appendHeader("IdentityProvider", config.identityProvider)
                    appendHeader("Comercio", config.systemUrn)
                    contentType(ContentType.Application.Json)
                    setBody(request)
                }

                // Ktor throws ResponseException here only when the client validates responses.
                // Otherwise a non-2xx status arrives as a normal response and is handled below.
                config.client.post(requestBuilder)
            } catch (ex: ResponseException) {
                // The error body is optional; reading it may fail
                val body = try {
                    ex.response.bodyAsText()
                } catch (bodyEx: Exception) {
                    null
                }
                raise(ServerError.HttpError(ex.response.status.value, ex.message ?: "", body))
            } catch (ex: Exception) {
                // Cancellation is rethrown so coroutine cancellation still propagates instead of
                // becoming an UnknownError.
                if (ex is CancellationException) throw ex
                raise(ServerError.UnknownError(ex.message ?: ""))
            }

            if (httpResponse.status.isSuccess()) {
                httpResponse
            } else {
                val body = httpResponse.bodyAsText()
                // The body text serves as both message and body, so a 404 with text "x" gives
                // HttpError(404, "x", "x").
                raise(ServerError.HttpError(httpResponse.status.value, body, body))
            }
        }.bind()

        try {
            // This runs only after bind succeeded, so only 2xx responses are decoded.
            response.body<AddOrderResponse>()
        } catch (ex: kotlinx.serialization.SerializationException) {
            // The exception's detail is dropped.
            raise(ServerError.SerializationError)
        } catch (ex: Exception) {
            raise(ServerError.UnknownError(ex.message ?: ""))
        }
    }
}
