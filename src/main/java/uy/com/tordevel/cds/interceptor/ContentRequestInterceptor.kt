/*
 * Adds authorization to content requests. If the URL has no non-empty token query parameter, one
 * is fetched from ApiUsers for the service id in the x-service-id header and written into the URL.
 * The request is then rebuilt with that URL and sent with a Bearer header whose value
 * buildAuthToken computes.
 */
package uy.com.tordevel.cds.interceptor

import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import uy.com.tordevel.cds.api.ApiUsers
import uy.com.tordevel.cds.extensions.buildAuthToken
import uy.com.tordevel.cds.extensions.toQueryMap

class ContentRequestInterceptor: Interceptor {
    private fun buildNewRequest(request: Request, url: HttpUrl, token: String): Request {
        return request.newBuilder()
            .url(url)
            .addHeader("Authorization", String.format("Bearer %s", token))
            .build()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var url = request.url
        val serviceId = request.headers["x-service-id"]?.toInt()
        val token = url.toQueryMap()["token"]

        // A token already present in the query is kept as is.
        if (token.isNullOrEmpty()) {
            val generatedToken = ApiUsers.getToken(serviceId)
            // Put the user token into the URL query
            val urlBuilder = url.newBuilder()
            // Removing first leaves a single token parameter, so "?token=" becomes one filled-in
            // token rather than two entries.
            urlBuilder.removeAllQueryParameters("token")
            urlBuilder.addQueryParameter("token", generatedToken)
            url = urlBuilder.build()
        }

        // The auth token is built from the request that already carries the final URL, not from
        // the original one.
        val newRequest = request.newBuilder().url(url).build()
        return chain.proceed(
            buildNewRequest(newRequest, url, newRequest.buildAuthToken())
        )
    }
}
