/*
 * Checks once whether a shared Cast context can be obtained and caches that result, so later calls
 * return it without retrying.
 */
package com.bitmovin.player.core.cast

import android.content.Context
import com.google.android.gms.cast.framework.CastContext

object CastAvailability {
    private var castAvailableCache: Boolean? = null

    fun isCastAvailable(context: Context): Boolean {
        castAvailableCache?.let { return it }
        val isAvailable = runCatching {
            CastContext.getSharedInstance(context.applicationContext)
        }.isSuccess
        castAvailableCache = isAvailable
        return isAvailable
    }
}
