package app.webstore

import retrofit2.HttpException
import retrofit2.Response

/** The outcome of a web-store request: its body, or why there is none. */
sealed class WsResult {
    companion object {
        /**
         * Makes the request: a 2xx answer is a [WsSuccess] with its body; any other status, or an
         * exception on the way (network, parse), is a [WsFailure].
         */
        suspend fun of(request: suspend () -> Response<*>): WsResult = try {
            val response = request()
            if (response.isSuccessful) WsSuccess(response.body()) else WsFailure(HttpException(response))
        } catch (e: Exception) {
            WsFailure(e)
        }
    }
}

class WsSuccess(val data: Any?) : WsResult()

class WsFailure(val error: Throwable) : WsResult()
