/*
 * Fetches a URL as text inside a cancellable coroutine on the IO dispatcher. The data source is
 * opened, drained and closed on every path. HTTP status errors become Failure results with the
 * response body and status code. Other IO errors become Failure results with code 0. Errors raised
 * after cancellation are turned into cancellation instead of a Failure.
 */
package com.bitmovin.player.core.ads2

import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSourceUtil
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.HttpDataSource
import app.error.HttpError
import com.bitmovin.player.core.fetch.HttpFetcher
import com.bitmovin.player.core.fetch.result.FetchResult
import com.bitmovin.player.core.source.toUri
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import java.io.IOException
import kotlin.coroutines.resume

internal class HttpTextFetcher(
    private val dataSource: DataSource,
    private val url: String,
) : HttpFetcher {
    /**
     * The IO dispatcher is used because open and read block the calling thread.
     */
    override suspend fun fetch(): FetchResult = withContext(Dispatchers.IO) {
        suspendCancellableCoroutine<FetchResult> { continuation ->
            dataSource.closeOnCancel(continuation)
            val result: FetchResult = try {
                val dataSpec = DataSpec(url.toUri())
                dataSource.open(dataSpec)
                val bytes = dataSource.readBytes(continuation.context)
                // The bytes are decoded with the platform default charset.
                FetchResult.Success(String(bytes))
            } catch (ex: HttpDataSource.InvalidResponseCodeException) {
                // A cancel closes the source and can make the blocking call throw, so an inactive
                // continuation means the error came from cancellation, not from the server.
                if (!continuation.isActive) {
                    continuation.cancel(CancellationException("Cancelled while fetching $url", ex))
                    return@suspendCancellableCoroutine
                }
                // The status code and body come from the response that was received.
                FetchResult.Failure(HttpError(String(ex.responseBody), ex.responseCode))
            } catch (ex: IOException) {
                if (!continuation.isActive) {
                    continuation.cancel(CancellationException("Cancelled while fetching $url", ex))
                    return@suspendCancellableCoroutine
                }
                // No HTTP status exists here, so 0 is used; a null message becomes "Unknown
                // error".
                FetchResult.Failure(HttpError(ex.message ?: "Unknown error", 0))
            } finally {
                // Closing here also covers a CancellationException thrown by readBytes, which is
                // not caught and leaves the block.
                DataSourceUtil.closeQuietly(dataSource)
            }
            // Resuming is skipped once the continuation has been cancelled.
            if (continuation.isActive) {
                continuation.resume(result)
            }
        }
    }
}
