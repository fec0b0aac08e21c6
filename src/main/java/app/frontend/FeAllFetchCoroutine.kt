/*
 * Performs a single GET to the country's frontend "all" endpoint and maps every outcome to an
 * ApiResult: the parsed FEAll on a 2xx status, the HTTP status code and text otherwise, and code
 * -1 for anything thrown.
 */
package app.frontend

import app.network.HttpClientHolder
import app.result.ApiResult
import app.result.ErrorInfo
import app.result.ErrorResult
import app.result.SuccessResult
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.http.isSuccess
import io.ktor.util.reflect.typeInfo
import fe.model.FEAll

internal suspend fun fetchFeAll(client: HttpClientHolder, baseUrl: String, country: String): ApiResult<FEAll> {
        return try {
            val httpClient = client.httpClient
            val url = "$baseUrl/api-fe/frontend/$country/all"
            val response = HttpStatement(
                HttpRequestBuilder().apply {
                    this.url(url)
                    method = HttpMethod.Get
                }, httpClient
            ).execute()

            // Non-2xx responses return early, so their body is never read or parsed.
            if (!response.status.isSuccess()) {
                return ErrorResult(
                    info = ErrorInfo(
                        code = response.status.value,
                        desc = response.status.description
                    )
                )
            }
            // A null body fails the cast to FEAll, which throws and ends in the catch below.
            return SuccessResult(response.call.bodyNullable(typeInfo<FEAll>()) as FEAll)
        } catch (_: Exception) {
            // The -1 code separates thrown failures (network, parsing, cast) from real HTTP status
            // codes.
            ErrorResult(ErrorInfo(-1, "Error genérico"))
        }
    }
