/*
 * Builds the router adapter from the application context, so an Activity context passed in is not
 * handed to MediaRouter.
 */
package com.bitmovin.player.core.cast

import android.content.Context
import androidx.mediarouter.media.MediaRouter

internal object MediaRouterProvider {
    fun createAdapter(context: Context): MediaRouterWrapper {
        return MediaRouterAdapter(MediaRouter.getInstance(context.applicationContext))
    }
}
