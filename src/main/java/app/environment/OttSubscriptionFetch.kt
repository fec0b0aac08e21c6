/*
 * Fetches the OTT subscriptions for one service and provider pair and returns them as an Either of
 * ServerError or the decoded list. The request and status check run in an inner either block that
 * is bound into the outer one, so any error raised there ends the call before the body is decoded.
 */
package app.environment

import io.ktor.http.encodeURLPathPart
import app.continuation.appendHeader
import io.ktor.client.request.bearerAuth
import arrow.core.Either
import arrow.core.raise.either
import io.ktor.client.call.body
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import io.ktor.http.isSuccess
import kotlin.coroutines.cancellation.CancellationException
import uy.com.tordevel.core.common.model.ServerError
import eywa.model.OttSubscription

internal class OttSubscriptionFetch(
    private val config: OttClientConfig,
    private val serviceId: String,
    private val providerId: String,
    private val token: String,
) {
    suspend operator fun invoke(): Either<ServerError, List<OttSubscription>> = either {
        // Both ids are path-encoded so characters such as slashes cannot alter the route.
        val url = "${config.baseUrl}/api-ott/v1/subscription/by-service-id/${serviceId.encodeURLPathPart()}/by-provider-id/${providerId.encodeURLPathPart()}"
        val response = either {
            val response = try {
                config.client.get(url) {
                    bearerAuth(token)
                    appendHeader("IdentityProvider", config.identityProvider)
                }
            } catch (e: ResponseException) {
                // The error body is optional; reading it may fail as well
                val errorBody = try {
                    e.response.bodyAsText()
                } catch (e: Exception) {
                    null
                }
                raise(ServerError.HttpError(e.response.status.value, e.message ?: "", errorBody))
            } catch (e: CancellationException) {
                // Rethrown so coroutine cancellation propagates instead of becoming an
                // UnknownError.
                throw e
            } catch (e: Exception) {
                raise(ServerError.UnknownError(e.message ?: ""))
            }
            // Covers clients that return non-2xx responses without throwing; a 404 becomes
            // HttpError(404, body, body).
            if (!response.status.isSuccess()) {
                val errorBody = response.bodyAsText()
                raise(ServerError.HttpError(response.status.value, errorBody, errorBody))
            }
            response
        }.bind()
        try {
            response.body<List<OttSubscription>>()
        } catch (e: kotlinx.serialization.SerializationException) {
            // Decode failures keep no detail from the exception.
            raise(ServerError.SerializationError)
        } catch (e: Exception) {
            raise(ServerError.UnknownError(e.message ?: ""))
        }
    }
}
