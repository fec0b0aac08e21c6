/*
 * Signs GET session requests. It replaces any token query parameter with a fresh one from ApiUsers
 * for the x-service-id service, then signs the path, headers and resulting query parameters with
 * that service's secret. The request is resent as GET with no body, and because intercept is fully
 * overridden, the base class's body parsing is not used.
 */
package uy.com.tordevel.cds.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import uy.com.tordevel.cds.CdsConfiguration
import uy.com.tordevel.cds.api.ApiUsers
import uy.com.tordevel.cds.extensions.path
import uy.com.tordevel.cds.extensions.toMap
import uy.com.tordevel.cds.extensions.toQueryMap
import uy.com.tordevel.cds.utils.getAuthToken

class SessionInterceptor: GenericInterceptor("GET") {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url
        val headers = request.headers
        val serviceId = headers["x-service-id"]?.toInt()
        val token = ApiUsers.getToken(serviceId)
        // Put the user token into the URL query
        val urlBuilder = url.newBuilder()
        urlBuilder.removeAllQueryParameters("token")
        urlBuilder.addQueryParameter("token", token)
        val newUrl = urlBuilder.build()
        // The query map is read from the new URL, so the generated token is among the signed
        // parameters.
        val hashQuery = newUrl.toQueryMap()
        val headersMap = headers.toMap()
        val path = newUrl.path()
        val secret = CdsConfiguration.getSecret(serviceId ?: -1)

        // A null or blank secret throws before the request proceeds.
        if (secret.isNullOrBlank()) {
            throw Exception("El secreto para el serviceId = $serviceId no esta configurado")
        }

        val accessToken = getAuthToken(
            secret,
            path,
            headersMap,
            hashQuery
        )

        return chain.proceed(
            request
                .newBuilder()
                .addHeader("Authorization", String.format("Bearer %s", accessToken))
                .url(newUrl)
                .method("GET", null)
                .build()
        )
    }
}
