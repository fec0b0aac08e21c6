/*
 * Builds the player's HttpRequest and HttpRequestType from media3 LoadErrorInfo, so retry
 * callbacks and fallback checks can inspect a failed load.
 */
package com.bitmovin.player.core.drm2

import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy

import com.bitmovin.player.api.network.HttpRequest
import com.bitmovin.player.api.network.HttpRequestType

import com.bitmovin.player.core.http.DataSpecCustomData

import java.io.IOException

// Converts ExoPlayer load error types to Bitmovin network types.

internal fun LoadErrorHandlingPolicy.LoadErrorInfo.toHttpRequest(): HttpRequest {
    val dataSpec = loadEventInfo.dataSpec
    val method = dataSpec.toHttpMethodName()
    // Takes the response headers, not the request headers. A header with several values, such as
    // ["a", "b"], becomes "a,b".
    val headers = loadEventInfo.responseHeaders
        .map { (key, value) ->
            key to value.joinToString(separator = ",")
        }
        .toMap()

    // The body is always null, since LoadErrorInfo carries no request body here.
    return HttpRequest(
        loadEventInfo.uri.toString(),
        headers,
        null,
        method,
    )
}

internal fun LoadErrorHandlingPolicy.LoadErrorInfo.toRequestType(): HttpRequestType {
    // The dataSpec carried by an HTTP data source exception is preferred; otherwise the load
    // event's dataSpec is used.
    val dataSpec = (exception as? HttpDataSource.HttpDataSourceException)?.dataSpec
        ?: loadEventInfo.dataSpec

    // The type is known only when customData was set as DataSpecCustomData; anything else gives
    // Unknown.
    return (dataSpec.customData as? DataSpecCustomData)?.httpRequestType
        ?: HttpRequestType.Unknown
}

internal fun IOException.isStatusCodeEligible(statusCodes: List<Int>): Boolean {
    return (this as? HttpDataSource.InvalidResponseCodeException)?.responseCode in statusCodes
}
