/*
 * Supplies the notification's large icon from the current source item's poster, loading it in the
 * background and caching the result. getCurrentLargeIcon returns the cached bitmap while f.a
 * accepts the stored and current poster URLs; otherwise it records the new URL, clears the bitmap,
 * cancels any unfinished load and starts a BitmapLoadTask, whose onPostExecute stores the bitmap
 * and passes it to the callback. No content intent is supplied.
 */
package com.bitmovin.player.notification;

import android.app.PendingIntent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import androidx.annotation.Nullable;

import com.bitmovin.player.BitmovinPlayer;
import com.bitmovin.player.config.URLResource;
import com.bitmovin.player.config.media.SourceItem;
import com.bitmovin.player.util.z.f;
import com.bitmovin.player.w_2;

public class DefaultMediaDescriptor implements MediaDescriptionAdapter {

    /**
     * Most recent load; replaced, and cancelled if unfinished, whenever a new poster URL is seen.
     */
    private BitmapLoadTask loadTask;
    
    private AssetManager assetManager;
    private Bitmap posterBitmap;
    /**
     * URL the cached bitmap belongs to; null until the first poster is requested.
     */
    private String posterUrl;

    public DefaultMediaDescriptor(AssetManager assetManager) {
        this.assetManager = assetManager;
    }

    @Nullable
    @Override
    public PendingIntent createCurrentContentIntent(BitmovinPlayer player) {
        return null;
    }

    @Nullable
    @Override
    public Bitmap getCurrentLargeIcon(BitmovinPlayer player, final BitmovinPlayerNotificationManager.f callback) {
        SourceItem currentSourceItem = player.getConfig().getSourceItem();
        if (currentSourceItem == null) {
            return null;
        }
        URLResource posterSource = currentSourceItem.getPosterSource();
        if (posterSource == null) {
            return null;
        }
        String posterSourceUrl = posterSource.getUrl();
        if (!f.a(posterUrl, posterSourceUrl)) {
            posterUrl = posterSourceUrl;
            // Cleared so the previous poster is not returned while the new one loads.
            posterBitmap = null;

            // Cancelling makes the old task's onPostExecute return early, so a late result cannot
            // overwrite the newer poster.
            if(loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
                loadTask.cancel(true);
            }
            loadTask = new BitmapLoadTask(assetManager, callback);
            loadTask.execute(posterUrl);
        } else {
            return posterBitmap;
        }
        
        // Null while loading; the bitmap reaches the notification through the callback.
        return null;
    }

    public class BitmapLoadTask extends w_2 {

        private BitmovinPlayerNotificationManager.f listener;

        public BitmapLoadTask(AssetManager assetManager, BitmovinPlayerNotificationManager.f listener) {
            super(assetManager);
            this.listener = listener;
        }

        @Override
        public void onPostExecute(Bitmap b) {
            if (isCancelled() || listener == null) {
                return;
            }

            // Writes the outer cache, so later calls for the same URL return this bitmap directly.
            posterBitmap = b;
            listener.a(b);
        }
    }
}
