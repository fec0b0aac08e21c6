/*
 * Copies a preprocessed HttpRequest back onto a DataSpec.
 */
package com.bitmovin.player.core.http

import androidx.media3.datasource.DataSpec
import com.bitmovin.player.api.network.HttpRequest
import androidx.core.net.toUri
import com.bitmovin.player.core.drm2.toHttpMethodCode

internal fun applyRequest(dataSpec: DataSpec, request: HttpRequest): DataSpec {
    val requestUrl = request.url
    val requestHeaders = request.headers
    val requestBody = request.body

    return dataSpec.buildDataSpec(requestUrl, requestHeaders, requestBody, request.method)
}

private fun DataSpec.buildDataSpec(
    url: String,
    headers: Map<String, String>?,
    body: ByteArray?,
    method: String,
): DataSpec {
    // buildUpon keeps the spec's position, length, flags and custom data, so only the URI, method,
    // body and headers change. Null headers become an empty map, so the request's headers replace
    // the old ones entirely.
    return buildUpon()
        .setUri(url.toUri())
        .setHttpMethod(toHttpMethodCode(method))
        .setHttpBody(body)
        .setHttpRequestHeaders(headers ?: emptyMap())
        .build()
}
