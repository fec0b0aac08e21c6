/*
 * Loads raw thumbnail bytes from a URL on the IO dispatcher of the player coroutine scope. The
 * URL's scheme decides how the stream is opened: network URLs use an instrumented URLConnection,
 * asset URLs use the AssetManager, and local file URIs use a FileInputStream. Any IOException,
 * including an unrecognized scheme, and any cancellation become a Failure that carries a
 * thumbnail-loading warning instead of being thrown.
 */
package com.bitmovin.player.core.thumbnail

import android.content.res.AssetManager
import android.net.Uri
import android.webkit.URLUtil
import androidx.media3.common.util.Util
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.core.session.PlayerCoroutineScope
import com.bitmovin.player.core.source.toUrl
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.net.URLConnection
import java.util.concurrent.CancellationException
import kotlinx.coroutines.withContext

internal class ThumbnailDataLoader(
    private val asset: AssetManager,
    private val coroutineScope: PlayerCoroutineScope,
) : ConfigSource {

    override suspend fun loadThumbnail(url: String): ThumbnailLoaderResult {
        return withContext(coroutineScope.dispatchers.io) {
            // An empty URL fails at once without opening any stream.
            if (url.isEmpty()) {
                return@withContext ThumbnailLoaderResult.Failure(
                    SourceEvent.Warning(
                        SourceWarningCode.ThumbnailLoadingFailed,
                        "Could not load thumbnail track",
                    ),
                )
            }
            // Whichever branch opened the stream, it is read fully into memory and then closed by
            // use.
            return@withContext try {
                when {
                    URLUtil.isNetworkUrl(url) -> runInScope { openUrlConnection(url) }

                    URLUtil.isAssetUrl(url) -> runInScope { openAsset(url) }

                    // This check comes after the asset case because an asset URL also has the file
                    // scheme and would match here as well.
                    Util.isLocalFileUri(Uri.parse(url)) -> runInScope { openFileInput(url) }

                    else -> throw IOException("Unable to categorize uri scheme")
                }.use { inputStream ->
                    ThumbnailLoaderResult.Success(inputStream.readBytes())
                }
            } catch (e: IOException) {
                ThumbnailLoaderResult.Failure(
                    SourceEvent.Warning(
                        SourceWarningCode.ThumbnailLoadingFailed,
                        "Could not load thumbnail track",
                    ),
                )
            } catch (e: CancellationException) {
                // Cancellation is reported as a Failure result instead of being propagated to the
                // caller.
                ThumbnailLoaderResult.Failure(
                    SourceEvent.Warning(
                        SourceWarningCode.ThumbnailLoadingFailed,
                        "Thumbnails download has been cancelled",
                    ),
                )
            }
        }
    }

    private fun openAsset(url: String): InputStream = asset.open(url.removePrefix("file:///android_asset/"))

    private fun openUrlConnection(url: String): InputStream {
        val connection = FirebasePerfUrlConnection.instrument(url.toUrl().openConnection()) as URLConnection
        // The connect timeout is 10,000 ms, and no read timeout is set here.
        connection.connectTimeout = 10_000
        return connection.inputStream
    }

    private fun openFileInput(url: String): FileInputStream = FileInputStream(Uri.parse(url).path ?: url)
}
