/*
 * Fetches the cached backend payload and turns it into an ApiResult with a mapper supplied by the
 * caller. Backend errors pass through with their info. A mapper that throws or returns null, or
 * any exception during the fetch, becomes a generic error with code -1.
 */
package app.network

import app.result.ApiResult
import app.result.ErrorInfo
import app.result.ErrorResult
import app.result.SuccessResult
import fe.model.FEAll

class ApiRequestRunner {
    suspend fun fetchAndMap(mapper: (FEAll) -> Any?): ApiResult<Any> {
        return try {
            val response = ResultCache.fetchWithCache(baseUrl = "https://backend.example", platform = "android")
            when (response) {
                is SuccessResult -> {
                    val mapped = try { mapper.invoke(response.value) } catch (_: Exception) { null }
                    mapped?.let { SuccessResult(it) }
                        ?: ErrorResult(ErrorInfo(-1, "Error genérico"))
                }
                is ErrorResult -> ErrorResult(response.info)
            }
        } catch (_: Exception) {
            ErrorResult(ErrorInfo(-1, "Error genérico"))
        }
    }
}
