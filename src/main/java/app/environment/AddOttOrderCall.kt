/*
 * Sends an order body to the OTT add-order endpoint with bearer auth and an IdentityProvider
 * header, and returns either the decoded OttOrderResponse or a ServerError. A single invocation
 * does the whole exchange. An inner either block turns transport failures and non-success statuses
 * into HttpError or UnknownError. Only a successful response reaches decoding, where failures
 * become SerializationError or UnknownError.
 */
package app.environment

import arrow.core.Either
import arrow.core.raise.either
import app.continuation.appendHeader
import io.ktor.client.call.body
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.serialization.SerializationException
import eywa.model.AddOttOrderReqBody
import uy.com.tordevel.core.common.model.ServerError
import eywa.model.OttOrderResponse

internal class AddOttOrderCall(
    private val config: OttClientConfig,
    private val accessToken: String,
    private val orderBody: AddOttOrderReqBody?
) {
    suspend operator fun invoke(): Either<ServerError, OttOrderResponse> = either {
        // Transport and HTTP status errors are raised before the body is decoded.
        val response = either {
            val response = try {
                config.client.post {
                    method = HttpMethod.Post
                    url("${config.baseUrl}/api-ott/v1/order/add-order")
                    bearerAuth(accessToken)
                    appendHeader("IdentityProvider", config.identityProvider)
                    contentType(ContentType.Application.Json)
                    setBody(orderBody)
                }
            } catch (e: ResponseException) {
                // Reading the error body can fail too; that failure gives a null body instead of
                // replacing the original HTTP error.
                val errorBody = try {
                    e.response.bodyAsText()
                } catch (bodyError: Exception) {
                    null
                }
                raise(ServerError.HttpError(e.response.status.value, e.message ?: "", errorBody))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                raise(ServerError.UnknownError(e.message ?: ""))
            }
            // Catches non-2xx responses the client returns without throwing; a 404 with text "x"
            // yields HttpError(404, "x", "x").
            if (response.status.isSuccess()) {
                response
            } else {
                val errorMsg = response.bodyAsText()
                raise(ServerError.HttpError(response.status.value, errorMsg, errorMsg))
            }
        }.bind()
        try {
            response.body<OttOrderResponse>()
        } catch (e: SerializationException) {
            raise(ServerError.SerializationError)
        } catch (e: Exception) {
            raise(ServerError.UnknownError(e.message ?: ""))
        }
    }
}
