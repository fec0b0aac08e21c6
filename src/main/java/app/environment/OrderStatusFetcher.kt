/*
 * Sends an order-status request to the remote orders API and returns either the decoded
 * EywaOrderStatusResponse or a ServerError. An outer either block runs two phases: an inner block
 * obtains a response with a 2xx status, then its body is decoded. Coroutine cancellation during
 * the request is rethrown rather than turned into an error.
 */
package app.environment

import app.continuation.appendHeader
import arrow.core.Either
import arrow.core.raise.either
import io.ktor.client.call.body
import io.ktor.client.plugins.ResponseException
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
import io.ktor.client.request.bearerAuth
import kotlinx.serialization.SerializationException
import uy.com.tordevel.core.common.model.ServerError
import eywa.model.EywaOrderStatusReqBody
import eywa.model.EywaOrderStatusResponse

internal class OrderStatusFetcher(
    private val config: OttClientConfig,
    private val accessToken: String,
    private val requestPayload: String,
) {

    suspend operator fun invoke(): Either<ServerError, EywaOrderStatusResponse> = either {
        // The inner either lets request and status failures short-circuit before decoding is
        // attempted; bind re-raises any Left in the outer block.
        val response: HttpResponse = either {
            val result = try {
                config.client.post {
                    method = HttpMethod.Post
                    url(config.baseUrl + "/api-ordenes/v2/get-order")
                    bearerAuth(accessToken)
                    appendHeader("IdentityProvider", config.identityProvider)
                    appendHeader("Comercio", config.systemUrn)
                    contentType(ContentType.Application.Json)
                    setBody(EywaOrderStatusReqBody(requestPayload))
                }
            } catch (e: ResponseException) {
                // The error body is optional; reading it may fail as well
                val body = try {
                    e.response.bodyAsText()
                } catch (bodyError: Exception) {
                    null
                }
                raise(ServerError.HttpError(e.response.status.value, e.message ?: "", body))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                raise(ServerError.UnknownError(e.message ?: ""))
            }

            // A response returned without an exception but with a non-2xx status, e.g. 404,
            // becomes HttpError(404, text, text), with the body text used as both message and
            // body.
            if (result.status.isSuccess()) {
                result
            } else {
                val body = result.bodyAsText()
                raise(ServerError.HttpError(result.status.value, body, body))
            }
        }.bind()

        try {
            response.body<EywaOrderStatusResponse>()
        } catch (e: SerializationException) {
            raise(ServerError.SerializationError)
        } catch (e: Exception) {
            raise(ServerError.UnknownError(e.message ?: ""))
        }
    }
}
