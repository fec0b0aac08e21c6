/*
 * Loads a bitmap on a background thread from either a network URL or an app asset path; subclasses
 * decide what to do with the result.
 */
package com.bitmovin.player.core.image

import android.content.res.AssetManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.AsyncTask
import android.webkit.URLUtil

import java.net.URL

internal abstract class BitmapLoadTask(private val assetManager: AssetManager) : AsyncTask<String, Void, Bitmap?>() {

    /**
     * Only the first argument is used. Http or https URLs are read through a URLConnection, and
     * anything else is opened as an asset. Streams are closed after decoding. Any exception is
     * printed and yields null, as does data that BitmapFactory cannot decode.
     */
    public override fun doInBackground(vararg strings: String?): Bitmap? {
        if (strings[0] == null) {
            return null
        }
        return try {
            if (URLUtil.isNetworkUrl(strings[0])) {
                val imgUrl = URL(strings[0])
                val con = imgUrl.openConnection()
                con.getInputStream().use { BitmapFactory.decodeStream(it) }
            } else {
                assetManager.open(strings[0]!!).use { BitmapFactory.decodeStream(it) }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
