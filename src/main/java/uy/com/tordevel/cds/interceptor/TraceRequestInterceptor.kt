/*
 * Signs trace requests with a Bearer token built from the service secret, URL path, headers and
 * query parameters, and leaves the URL unchanged. It never lets an exception escape. Any failure,
 * including one thrown by getAuthToken or further down the chain, becomes a synthetic response
 * carrying the exception message.
 */
package uy.com.tordevel.cds.interceptor

import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import uy.com.tordevel.cds.CdsConfiguration
import uy.com.tordevel.cds.extensions.path
import uy.com.tordevel.cds.extensions.toMap
import uy.com.tordevel.cds.extensions.toQueryMap
import uy.com.tordevel.cds.utils.getAuthToken

class TraceRequestInterceptor: Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        try {
            val headers = request.headers
            val url = request.url
            val newUrl = url.newBuilder().build()
            val hashQuery = url.toQueryMap()
            val rHeaders = headers.toMap()
            // A non-numeric header throws NumberFormatException, which the catch below handles
            // like any other failure.
            val serviceId = rHeaders["x-service-id"]?.toInt()
            val secret = CdsConfiguration.getSecret(serviceId ?: -1)

            val token = getAuthToken(
                secret,
                newUrl.path(),
                rHeaders,
                hashQuery
            )

            val newRequest = request
                .newBuilder()
                .addHeader("Authorization", String.format("Bearer %s", token))
                .url(newUrl)
                .build()

            return chain.proceed(newRequest)
        } catch (ex: Exception) {
            // Callers get a completed response with code 999, an empty body and the exception text
            // as the message, instead of a thrown exception.
            return Response.Builder()
                .request(request)
                .protocol(Protocol.HTTP_1_1)
                .code(999)
                .message(ex.message ?: ex.toString())
                .body("".toResponseBody())
                .build()
        }
    }
}
