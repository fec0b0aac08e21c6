/*
 * Converts an ExoPlaybackException's source exception into DeficiencyData. If any throwable in its
 * cause chain is an HTTP invalid-response-code exception, the request and response are rebuilt and
 * wrapped in HttpDeficiencyData. Otherwise the exception itself is wrapped in
 * ExceptionDeficiencyData.
 */
package com.bitmovin.player.core.deficiency

import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.ExoPlaybackException
import com.bitmovin.player.api.deficiency.DeficiencyData
import com.bitmovin.player.api.network.HttpRequest
import com.bitmovin.player.api.network.HttpResponse
import com.bitmovin.player.core.drm2.toHttpMethodName
import java.util.Collections
import java.util.IdentityHashMap

internal fun toDeficiencyData(exoPlaybackException: ExoPlaybackException): DeficiencyData {
    val response = exoPlaybackException.sourceException.findHttpResponse()
    return response?.let { HttpDeficiencyData(it, exoPlaybackException.sourceException) }
        ?: ExceptionDeficiencyData(exoPlaybackException.sourceException)
}

private fun HttpDataSource.InvalidResponseCodeException.toHttpResponse(): HttpResponse {
    val request = HttpRequest(
        dataSpec.uri.toString(),
        dataSpec.httpRequestHeaders,
        dataSpec.httpBody,
        dataSpec.toHttpMethodName(),
    )
    // Header entries with a null key are dropped, and multiple values are joined with commas, so
    // "Vary" -> ["a", "b"] becomes "a,b". A null header map yields an empty map.
    return HttpResponse(
        request,
        dataSpec.uri.toString(),
        responseCode,
        headerFields?.mapNotNull { entry ->
            val key = entry.key ?: return@mapNotNull null
            val values = entry.value.joinToString(",")
            key to values
        }?.toMap().orEmpty(),
        responseBody,
    )
}

/**
 * Returns the outermost match in the cause chain. The default set compares by identity, so
 * distinct throwables that are equal under equals() are each visited. A caller may pass a shared
 * set to skip throwables it has already checked.
 */
internal fun Throwable?.findHttpResponse(
    visited: MutableSet<Throwable> = Collections.newSetFromMap(IdentityHashMap()),
): HttpResponse? {
    var currentThrowable: Throwable? = this
    while (currentThrowable != null) {
        // Stops on cyclic cause chains
        if (!visited.add(currentThrowable)) return null
        if (currentThrowable is HttpDataSource.InvalidResponseCodeException) {
            return currentThrowable.toHttpResponse()
        }
        currentThrowable = currentThrowable.cause
    }
    return null
}
