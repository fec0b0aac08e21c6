/*
 * Builds an Android share chooser for one catalog content item. The chooser carries an optional
 * image, saved as a PNG in the cache and exposed through a FileProvider URI, plus text with the
 * name, the short description and a link. createShareIntent passes the work to buildShareIntent on
 * the companion's default instance, which then calls saveImageToCache on the shared instance. The
 * image loads on Dispatchers.Default, and if the load fails the share falls back to plain text.
 */
package app.catalog

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uy.com.tordevel.cds.models.CdsContent

class ContentSharer {

    companion object {
        val defaultInstance = ContentSharer()
        val sharedInstance = ContentSharer()
        val cachedInstance = ContentSharer()

        suspend fun createShareIntent(context: Context, content: CdsContent): Intent =
            defaultInstance.buildShareIntent(context, content, false, null)
    }

    /**
     * Returns null when the bitmap load throws. Otherwise it writes the same fixed cache file on
     * every call, so each share replaces the image from the previous one.
     */
    suspend fun saveImageToCache(context: Context, url: String): File? {
        val bmp = try {
            withContext(Dispatchers.Default, BitmapLoadCoroutine(context, url, null) as suspend CoroutineScope.() -> Bitmap)
        } catch (e: Exception) {
            e.printStackTrace(); null
        } ?: return null
        val f = File(context.cacheDir, "shared_img.png")
        FileOutputStream(f).use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return f
    }

    suspend fun buildShareIntent(context: Context, content: CdsContent, playUrl: Boolean, index: Int?): Intent {
        val uri = content.getHorizontalImage()
            ?.let { sharedInstance.saveImageToCache(context, it) }
            ?.let { FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", it) }

        val publicId = content.getPublicId() ?: ""
        val url = when {
            // An index takes precedence over playUrl. For example, index 3 gives a play link
            // ending in the public id followed by /3.
            index != null -> "https://streaming.example/play/$publicId/${index}"
            // Channels, movies and events get the content link even when playUrl is true.
            playUrl && !content.isChannel() && !content.isMovie() && !content.isEvent() ->
                "https://streaming.example/play/$publicId"
            else -> "https://streaming.example/content/$publicId"
        }

        val text = buildString {
            append(content.getFantasyName()).append('\n')
            content.getShortDescriptionOrDefault().takeIf { it.isNotEmpty() }?.let { append(it).append('\n') }
            append('\n').append(url)
        }

        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = if (uri != null) "image/*" else "text/plain"
            putExtra(Intent.EXTRA_TEXT, text)
            uri?.let {
                putExtra(Intent.EXTRA_STREAM, it)
                // The read grant lets the receiving app open the cached file URI.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
        }
        return Intent.createChooser(shareIntent, content.getFantasyName())
    }
}
