/*
 * Hands out one SimpleCache per cache folder, keyed by absolute path so relative and absolute
 * forms of one folder share an entry.
 */
package com.bitmovin.player.core.download

import android.content.Context
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import com.bitmovin.player.core.database.CacheDatabaseProvider
import java.io.File
import java.util.HashMap

internal object CacheFolderRegistry {

    private val cachesByFolder = HashMap<File, SimpleCache>()

    @Synchronized
    fun getOrCreateCache(file: File, context: Context): SimpleCache {
        // A cache is created only while no open SimpleCache has locked this folder; later calls
        // return the stored instance.
        if (!SimpleCache.isCacheFolderLocked(file)) {
            cachesByFolder[file.absoluteFile] =
                SimpleCache(file, NoOpCacheEvictor(), CacheDatabaseProvider(context))
        }
        return cachesByFolder[file.absoluteFile]!!
    }
}
