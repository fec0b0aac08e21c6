package com.bitmovin.player.ui.notification

import android.app.PendingIntent
import android.content.res.AssetManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.bitmovin.player.api.Player
import java.net.URL
import java.util.concurrent.Executors
import java.util.concurrent.Future

/**
 * Describes the current item by its source config: title, description and the poster as large icon.
 * The poster is loaded once per URL in the background (file:///android_asset/ URLs from [assetManager]).
 */
class DefaultMediaDescriptor(private val assetManager: AssetManager) : PlayerNotificationManager.MediaDescriptionAdapter {
    private val executor = Executors.newSingleThreadExecutor()
    private var loadTask: Future<*>? = null
    private var posterUrl: String? = null
    @Volatile
    private var posterBitmap: Bitmap? = null

    override fun createCurrentContentIntent(player: Player): PendingIntent? = null

    override fun getCurrentLargeIcon(player: Player, callback: PlayerNotificationManager.BitmapCallback): Bitmap? {
        val url = player.source?.config?.posterSource ?: return null
        if (url == posterUrl) return posterBitmap
        // The URL is recorded before the load starts, so later calls for it return the cached bitmap;
        // an unfinished earlier load is cancelled so its result is dropped.
        posterUrl = url
        posterBitmap = null
        loadTask?.cancel(true)
        loadTask = executor.submit {
            val bitmap = runCatching { load(url) }.getOrNull()
            if (!Thread.currentThread().isInterrupted && url == posterUrl) {
                posterBitmap = bitmap
                callback.onBitmap(bitmap)
            }
        }
        return null
    }

    private fun load(url: String): Bitmap? {
        val stream = if (url.startsWith(ASSET_PREFIX)) assetManager.open(url.removePrefix(ASSET_PREFIX)) else URL(url).openStream()
        return stream.use { BitmapFactory.decodeStream(it) }
    }

    private companion object {
        const val ASSET_PREFIX = "file:///android_asset/"
    }
}
