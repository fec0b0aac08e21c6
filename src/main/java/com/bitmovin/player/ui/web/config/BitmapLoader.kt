/*
 * Decodes a Bitmap on the IO dispatcher, either from a network URL opened through a Firebase
 * Performance-instrumented connection, or from a file in the app's assets. Any exception while
 * opening or decoding is printed and becomes a null result. The finally block closes whichever
 * stream was opened.
 */
package com.bitmovin.player.ui.web.config

import android.content.res.AssetManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.webkit.URLUtil
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.io.InputStream
import java.net.URL
import java.net.URLConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

internal object BitmapLoader {
    /**
     * Loads an image from an asset path or a network URL.
     * Returns null if the path is empty or the image can't be loaded.
     */
    suspend fun loadBitmap(assets: AssetManager, path: String): Bitmap? = withContext(Dispatchers.IO) {
        // Throws CancellationException here if the calling coroutine is already cancelled, so a
        // cancelled load starts no I/O.
        ensureActive()
        if (path.isEmpty()) return@withContext null
        var inputStream: InputStream? = null
        try {
            // Only http and https URLs go to the network; any other non-empty string is treated as
            // a path inside the assets folder.
            if (URLUtil.isNetworkUrl(path)) {
                val url = URL(path)
                val connection = FirebasePerfUrlConnection.instrument(url.openConnection()) as URLConnection
                inputStream = connection.getInputStream()
                return@withContext BitmapFactory.decodeStream(inputStream)
            } else {
                inputStream = assets.open(path)
                return@withContext BitmapFactory.decodeStream(inputStream)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return@withContext null
        } finally {
            inputStream?.close()
        }
    }
}
