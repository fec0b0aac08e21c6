package app.webstore

import app.services.ServiceHolder
import kotlinx.coroutines.CoroutineScope
import retrofit2.HttpException

/** Makes [query] and gives its body; a status other than 2xx throws [HttpException]. */
class WebStoreCall(private val query: WebStoreQuery) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val response = query.send(ServiceHolder.api)
        if (!response.isSuccessful) throw HttpException(response)
        return response.body()
    }
}

/** Makes [query] and gives its outcome as a [WsResult]; it never throws. */
class WebStoreResultCall(private val query: WebStoreQuery) : suspend (CoroutineScope) -> WsResult {
    override suspend fun invoke(scope: CoroutineScope): WsResult = WsResult.of { query.send(ServiceHolder.api) }
}
