/*
 * Wraps two authenticated GET calls to a product catalog gateway and returns each result as an
 * Arrow Either of ServerError or a decoded model. Each method builds its URL from the gateway's
 * base URL and runs the request inside an inner either block. That block turns thrown client
 * exceptions and non-success statuses into ServerError values. Binding it stops at the first
 * error, and only a successful response is decoded.
 */
package app.coroutines

import gateway.AppGateway
import arrow.core.Either
import arrow.core.raise.either
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess
import kotlinx.serialization.SerializationException
import kotlin.coroutines.cancellation.CancellationException
import catalog.model.ProductCatalog
import catalog.model.ProductCatalogOfferingsQualification
import catalog.model.TrackHandle
import uy.com.tordevel.core.common.config.Environment
import uy.com.tordevel.core.common.model.ServerError

class ProductCatalogService(
    private val httpClient: HttpClient,
    environment: Environment
) {
    /**
     * Built once per service from the environment, and every request URL starts with its baseUrl.
     */
    private val catalogApi: AppGateway = AppGateway(environment)

    suspend fun fetchProductOfferings(token: String, validAt: String? = null): Either<ServerError, ProductCatalog> = either {
        val url = "${catalogApi.baseUrl()}/productOfferings/v2/catalogs/mdm:prdcat:id:21/offerings"

        // Transport and HTTP status failures are mapped before the body is decoded.
        val response = either<ServerError, HttpResponse> {
            val post = try {
                httpClient.get(url) {
                    bearerAuth(token)
                    // When validAt is null, Ktor's parameter adds nothing, so the query string
                    // leaves it out.
                    parameter("validAt", validAt)
                }
            } catch (e: ResponseException) {
                // Only reached when the client throws on error statuses, and the message is the
                // exception's text rather than the status description.
                raise(ServerError.HttpError(e.response.status.value, e.message ?: ""))
            } catch (e: CancellationException) {
                // Must come before the Exception catch, since CancellationException is an
                // Exception and would otherwise be reported as UnknownError instead of cancelling
                // the coroutine.
                throw e
            } catch (e: Exception) {
                raise(ServerError.UnknownError(e.message ?: ""))
            }

            // For example, a 404 response becomes HttpError(404, "Not Found").
            if (!post.status.isSuccess()) {
                raise(ServerError.HttpError(post.status.value, post.status.description))
            }
            post
        }.bind()

        try {
            response.body<ProductCatalog>()
        } catch (_: SerializationException) {
            raise(ServerError.SerializationError)
        } catch (e: Exception) {
            raise(ServerError.UnknownError(e.message ?: ""))
        }
    }

    /**
     * Follows the same request, status and decoding steps as fetchProductOfferings, with a
     * different path and result model.
     */
    suspend fun fetchOfferingsQualification(token: String, productId: String, context: TrackHandle, validAt: String? = null) : Either<ServerError, ProductCatalogOfferingsQualification> = either {

        // productId and context.value are inserted into the path as given, without encoding.
        val url = "${catalogApi.baseUrl()}/productOfferingQualification/product/$productId/qualifications/catalogs/mdm:prdcat:id:21/context/${context.value}"

        // Transport and HTTP status failures are mapped before the body is decoded.
        val response = either<ServerError, HttpResponse> {
            val post = try {
                httpClient.get(url) {
                    bearerAuth(token)
                    parameter("validAt", validAt)
                }
            } catch (e: ResponseException) {
                raise(ServerError.HttpError(e.response.status.value, e.message ?: ""))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                raise(ServerError.UnknownError(e.message ?: ""))
            }

            if (!post.status.isSuccess()) {
                raise(ServerError.HttpError(post.status.value, post.status.description))
            }
            post
        }.bind()

        try {
            response.body<ProductCatalogOfferingsQualification>()
        } catch (_: SerializationException) {
            raise(ServerError.SerializationError)
        } catch (e: Exception) {
            raise(ServerError.UnknownError(e.message ?: ""))
        }
    }

}
