/*
 * Base for interceptors that sign a request. It looks up the secret for the service named in the
 * x-service-id header, and getAuthToken combines that secret with the URL path, all headers and
 * the parameters a subclass reads from the body through parseParams. The request then goes on with
 * a Bearer Authorization header, the constructor's HTTP method and its original body.
 */
package uy.com.tordevel.cds.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import uy.com.tordevel.cds.CdsConfiguration
import uy.com.tordevel.cds.extensions.path
import uy.com.tordevel.cds.extensions.toMap
import uy.com.tordevel.cds.extensions.toStr
import uy.com.tordevel.cds.utils.getAuthToken

abstract class GenericInterceptor(private val requestMethod: String) : Interceptor {

    open fun parseParams(json: String?): Map<String, String> {
        return emptyMap()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val rUrl = request.url
        val rHeaders = request.headers
        val xHeaders = rHeaders.toMap()
        val path = rUrl.path()
        val serviceId = xHeaders["x-service-id"]?.toInt()
        // A missing header is looked up as -1; a null or blank secret throws before anything is
        // sent.
        val secret = CdsConfiguration.getSecret(serviceId ?: -1)

        if (secret.isNullOrBlank()) {
            throw Exception("El secreto para el serviceId = $serviceId no esta configurado")
        }

        val token = getAuthToken(
            secret,
            path,
            xHeaders,
            parseParams(request.body?.toStr())
        )

        return chain.proceed(
            request.newBuilder()
                .addHeader("Authorization", String.format("Bearer %s", token))
                .url(rUrl)
                .method(requestMethod, request.body)
                .build()
        )
    }
}
