/*
 * Fetches a user's products with an authenticated GET and returns either the decoded Products or a
 * ServerError. Transport failures, non-success statuses and undecodable bodies each become a
 * ServerError value, while coroutine cancellation still propagates.
 */
package app.confirmation

import io.ktor.client.request.bearerAuth
import kotlinx.serialization.SerializationException
import arrow.core.Either
import arrow.core.raise.either
import app.continuation.appendHeader
import io.ktor.client.plugins.ResponseException
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.isSuccess
import kotlin.coroutines.cancellation.CancellationException
import uy.com.tordevel.core.common.model.ServerError
import app.users.model.Products

internal class UserProductsFetcher(
    private val apiClient: api.ApiCall,
    private val userId: String,
    private val token: String
) {
    suspend fun execute(): Either<ServerError, Products> = either {
        // The request and its status check run in their own scope; its error is re-raised here.
        val response = either<ServerError, HttpResponse> {
            val response = try {
                apiClient.httpClient.get(apiClient.baseUrl + "/users/" + userId + "/products") {
                    bearerAuth(token)
                    appendHeader("Content-Type", "application/json;charset=utf-8")
                }
            } catch (e: ResponseException) {
                // The error body is optional when it can't be read.
                val body = try {
                    e.response.bodyAsText()
                } catch (ex: Exception) {
                    null
                }
                raise(ServerError.HttpError(e.response.status.value, e.message.orEmpty(), body))
            } catch (e: CancellationException) {
                // Rethrown so cancellation isn't swallowed as an UnknownError by the catch below.
                throw e
            } catch (e: Exception) {
                raise(ServerError.UnknownError(e.message.orEmpty()))
            }
            // Covers clients that return non-2xx responses instead of throwing; the body text
            // fills both the message and body fields.
            if (!response.status.isSuccess()) {
                val body = response.bodyAsText()
                raise(ServerError.HttpError(response.status.value, body, body))
            }
            response
        }.bind()
        try {
            // Decoding runs only after the status check has passed, so an error payload is not
            // parsed as Products.
            response.body<Products>()
        } catch (e: SerializationException) {
            // No detail from the exception is kept in this error.
            raise(ServerError.SerializationError)
        } catch (e: Exception) {
            raise(ServerError.UnknownError(e.message.orEmpty()))
        }
    }
}
