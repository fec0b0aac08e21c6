/*
 * Lets a response body be rewritten before the player reads it. `available()` drains the base data
 * source, builds an `HttpResponse`, passes it through the preprocessing callback, and buffers the
 * result. `read()` then serves the buffered bytes. So `available()` must run after the base source
 * is opened and before any `read()`.
 */
package com.bitmovin.player.core.http

import androidx.media3.datasource.DataSource
import androidx.media3.datasource.HttpDataSource
import com.bitmovin.player.api.network.HttpRequest
import com.bitmovin.player.api.network.HttpRequestType
import com.bitmovin.player.api.network.HttpResponse
import com.bitmovin.player.api.network.PreprocessHttpResponseCallback
import java.io.ByteArrayInputStream

/**
 * Handles the reading of [HttpResponse] from [HttpDataSource],
 * executing the [PreprocessHttpResponseCallback] if needed
 */
internal class PreprocessedResponseStream(
    private val httpRequest: HttpRequest,
    private val preprocessHttpResponseCallback: PreprocessHttpResponseCallback,
    private val dataSourceType: HttpRequestType,
    private val baseDataSource: HttpDataSource,
    overallBytes: Long,
) {
    /**
     * -1 means "read the whole body". Any value outside the `Int` range makes construction throw
     * via `overflowFailure()`.
     */
    private val overallBytesLimit = overallBytes.toIntClamped { overflowFailure() }

    /**
     * This stays null until `available()` runs.
     */
    private var responseStream: ByteArrayInputStream? = null

    /**
     * This returns -1 both before `available()` and once the buffered body is used up.
     */
    fun read(buffer: ByteArray, offset: Int, length: Int): Int {
        return responseStream?.read(buffer, offset, length) ?: -1
    }

    /**
     * A null future from the callback, or a null result from `get()`, keeps the original response.
     * `get()` blocks until the callback completes.
     */
    private fun preprocessResponse(response: HttpResponse): HttpResponse {
        return preprocessHttpResponseCallback
            .preprocessHttpResponse(dataSourceType, response)
            ?.get()
            ?: response
    }

    /**
     * Builds [HttpResponse] object depending on the data available from DataSource
     */
    private fun buildResponse(responseBody: ByteArray): HttpResponse {
        // The base source must already be open, because the URI, status code and headers are read
        // from it. Multi-value headers are joined with commas.
        return HttpResponse(
            httpRequest,
            baseDataSource.uri?.toString() ?: error("Uri in DataSource must not be null"),
            baseDataSource.responseCode,
            baseDataSource.responseHeaders.flattenHeaders(),
            responseBody,
        )
    }

    /**
     * Closes [responseStream] internal stream if not null
     */
    fun closeStream() {
        responseStream?.close()
    }

    private fun overflowFailure(): Int {
        error("overallBytesToRead must be <= ${Int.MAX_VALUE}")
    }

    /**
     * Defines if entire body is needed or just the first [overallBytesLimit] bytes,
     * and calls corresponding util method to fetch bytes
     */
    private fun readBody(baseDataSource: DataSource): ByteArray {
        // With a limit of 4096, at most 4096 bytes are read even if the body is longer.
        return when (overallBytesLimit) {
            -1 -> baseDataSource.readAllBytes()
            else -> baseDataSource.readUpTo(overallBytesLimit)
        }
    }

    private fun prepareStream(): ByteArrayInputStream {
        // The body must be fully read before building the response, because the response needs the
        // body and the callback sees the complete response.
        val preprocessedResponse = preprocessResponse(buildResponse(readBody(baseDataSource)))
        return ByteArrayInputStream(preprocessedResponse.body).also {
            responseStream = it
        }
    }

    /**
     * Each call reads from the base source again and replaces the buffered stream.
     */
    fun available(): Int {
        val responseStream = prepareStream()
        return responseStream.available()
    }
}
