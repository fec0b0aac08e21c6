/*
 * Posts a confirmation token for one user and phone number, with bearer auth, and returns an
 * Either of ServerError or the decoded ConfirmationResponse. The phone number is normalized into
 * the request path. Transport and non-2xx failures become HttpError or UnknownError, and decoding
 * failures become SerializationError. Coroutine cancellation is rethrown instead of converted.
 */
package app.confirmation

import kotlinx.serialization.SerializationException
import api.ApiCall
import arrow.core.raise.either
import app.continuation.appendHeader
import io.ktor.client.call.body
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.http.isSuccess
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import io.ktor.client.request.bearerAuth
import uy.com.tordevel.core.common.model.ServerError
import app.users.model.ConfirmationBody
import app.users.model.ConfirmationResponse

class SendConfirmation(
    private val apiCall: ApiCall,
    private val userId: String,
    private val phoneInput: String,
    private val authToken: String,
    private val body: String,
) {

    /**
     * Runs the request and the decoding on Dispatchers.IO and returns the value of the outer
     * either block.
     */
    suspend operator fun invoke() = withContext(Dispatchers.IO) {
        val httpClient = apiCall.httpClient
        either<ServerError, ConfirmationResponse> {
            val baseUrl = apiCall.baseUrl

            // Solo digitos, sin el prefijo 598 ni el cero inicial
            val cleanPhone = phoneInput.replace("\\D".toRegex(), "")
            // Example: "+598 099 123 456" becomes "598099123456", then "099123456", then
            // "99123456"; only one leading zero is removed.
            val sanitizedPhone = cleanPhone.removePrefix("598").removePrefix("0")

            // baseUrl, userId and the phone are inserted as given, without URL encoding.
            val finalBaseUrl = "$baseUrl/users/$userId/products/acm:srv:$sanitizedPhone//confirmations"

            // The inner either handles transport errors; bind() re-raises any ServerError into the
            // outer block, so decoding runs only on a successful response.
            val response = either<ServerError, HttpResponse> {
                val sendTicketResponse = try {
                    httpClient.post {
                        method = HttpMethod.Post
                        url(finalBaseUrl)
                        bearerAuth(authToken)
                        appendHeader("Content-Type", "application/json;charset=utf-8")
                        setBody(ConfirmationBody(token = this@SendConfirmation.body))
                    }
                } catch (e: ResponseException) {
                    // If reading the error body fails, the body is null and the HttpError still
                    // carries the status code.
                    val errorBody = try {
                        e.response.bodyAsText()
                    } catch (ex: Exception) {
                        null
                    }
                    raise(ServerError.HttpError(e.response.status.value, e.message ?: "", errorBody))
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    raise(ServerError.UnknownError(e.message ?: ""))
                }

                // Non-2xx responses that reach here without an exception are turned into
                // HttpError, with the body text as both message and body.
                if (sendTicketResponse.status.isSuccess()) {
                    sendTicketResponse
                } else {
                    val errorText = sendTicketResponse.bodyAsText()
                    raise(ServerError.HttpError(sendTicketResponse.status.value, errorText, errorText))
                }
            }.bind()

            // Decoding failures map to SerializationError; any other exception maps to
            // UnknownError with its message, or an empty string if it has none.
            try {
                response.body<ConfirmationResponse>()
            } catch (e: SerializationException) {
                raise(ServerError.SerializationError)
            } catch (e: Exception) {
                raise(ServerError.UnknownError(e.message ?: ""))
            }
        }
    }
}
