/*
 * Posts the ProductBody to the user's products endpoint under apiClient's base URL with bearer
 * auth and decodes the reply as a Product, returning failures as ServerError in an Either instead
 * of throwing. An inner either block builds and runs the request and yields the response only on a
 * success status; the outer block binds it, then decodes the body.
 */
package app.confirmation

import api.ApiCall
import app.continuation.appendHeader
import app.users.model.Product
import app.users.model.ProductBody
import arrow.core.Either
import arrow.core.raise.either
import io.ktor.client.call.body
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.http.isSuccess
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.serialization.SerializationException
import uy.com.tordevel.core.common.model.ServerError

class FetchUserProductsCoroutine(
    private val apiClient: ApiCall, private val userId: String, private val authToken: String, private val requestSerializer: ProductBody
) {
     suspend operator fun invoke(): Either<ServerError, Product> = either {
        // Executes the request; HTTP and transport failures are raised as ServerError
        val response = either<ServerError, HttpResponse> {
            val builder = HttpRequestBuilder()
            val url = "${apiClient.baseUrl}/users/$userId/products"
            // Catch order matters: CancellationException and ResponseException are both Exceptions
            // and must be matched before the generic case.
            val httpResponse = try {
                builder.method = HttpMethod.Post
                builder.url(url)
                builder.bearerAuth(authToken)
                builder.appendHeader("Content-Type", "application/json;charset=utf-8")
                builder.setBody(requestSerializer)
                builder.method = HttpMethod.Post
                HttpStatement(builder, apiClient.httpClient).execute()
            } catch (e: ResponseException) {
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
            // Covers clients that return non-success responses without throwing; a 404 becomes
            // HttpError(404, body, body).
            if (httpResponse.status.isSuccess()) {
                httpResponse
            } else {
                val errorBody = httpResponse.bodyAsText()
                raise(ServerError.HttpError(httpResponse.status.value, errorBody, errorBody))
            }
        }.bind()
        try {
            response.body<Product>()
        } catch (e: SerializationException) {
            raise(ServerError.SerializationError)
        } catch (e: Exception) {
            raise(ServerError.UnknownError(e.message ?: ""))
        }
    }
}
