/*
 * Wraps a given `CronetEngine` in a media3 Cronet data source factory.
 */
package com.bitmovin.player.core.http

import androidx.media3.datasource.HttpDataSource
import androidx.media3.datasource.cronet.CronetDataSource
import java.util.concurrent.Executors
import org.chromium.net.CronetEngine

internal class CronetDataSourceFactory {

    fun create(engine: CronetEngine): HttpDataSource.Factory {
        return CronetDataSource.Factory(engine, callbackExecutor)
    }

    private companion object {
        /**
         * The executor lives in a private companion, so every instance and every factory it
         * creates share one callback thread. That thread is only started on first access.
         */
        val callbackExecutor by lazy { Executors.newSingleThreadExecutor() }
    }
}
